/*
 * Supplies a VideoEventReporter; ItemTracker builds one lazily and reuses it.
 */
package com.alnolin.sdk.analytics;

import com.alnolin.sdk.video.VideoEventReporter;

public interface TrackerProvider {

    VideoEventReporter getTracker();

}
