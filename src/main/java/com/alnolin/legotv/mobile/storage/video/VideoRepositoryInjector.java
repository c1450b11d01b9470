/*
 * Assigns VideoRepository's public source field after the constructor has run.
 */
package com.alnolin.legotv.mobile.storage.video;

import com.alnolin.legotv.mobile.video.VideoTag;

public final class VideoRepositoryInjector {
  public static void setSource(VideoRepository instance, VideoTag source) {
    instance.source = source;
  }
}
