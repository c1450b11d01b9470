/*
 * Wraps a possibly null list of videos; @Keep stops shrinking tools from removing or renaming it.
 */
package com.alnolin.legotv.mobile.storage.video.relation

import androidx.annotation.Keep
import com.alnolin.legotv.mobile.video.Video

@Keep
data class RelatedVideoResponse(val items: List<Video>?)
