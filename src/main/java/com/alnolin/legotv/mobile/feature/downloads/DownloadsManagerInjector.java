/*
 * Assigns the analytics instance to DownloadsManager's legoTracking field after the manager has
 * been constructed.
 */
package com.alnolin.legotv.mobile.feature.downloads;

import com.alnolin.sdk.analytics.Analytics;

public final class DownloadsManagerInjector {
    public static void injectLegoTracking(DownloadsManager downloadsManager, Analytics analytics) {
        downloadsManager.legoTracking = analytics;
    }
}
