package com.alnolin.legotv.mobile.feature.mymovies;

import com.alnolin.legotv.mobile.feature.downloads.DownloadsManager;
import com.alnolin.legotv.mobile.feature.shared.ImageResizer;
import com.alnolin.legotv.mobile.services.analytics.AnalyticsService;
import com.alnolin.legotv.mobile.services.appstate.AppStateService;
import com.alnolin.legotv.mobile.storage.shared.PlaylistHub;
import com.alnolin.legotv.mobile.storage.video.VideoCache;
import com.alnolin.legotv.mobile.storage.video.VideoStorage;
import com.alnolin.sdk.analytics.Analytics;

/**
 * Each method writes straight into a MyMoviesActivity field, so those fields must stay visible
 * within this package. All must run before the activity uses its dependencies.
 */
public final class MyMoviesActivityInjector {
    public static void injectDownloadsManager(MyMoviesActivity activity, DownloadsManager downloadsManager) {
        activity.downloadsManager = downloadsManager;
    }

    public static void injectMyMoviesManager(MyMoviesActivity activity, MyMoviesManager myMoviesManager) {
        activity.myMoviesManager = myMoviesManager;
    }

    public static void injectImageResizer(MyMoviesActivity activity, ImageResizer imageResizer) {
        activity.imageResizer = imageResizer;
    }

    public static void injectVideoCache(MyMoviesActivity activity, VideoCache videoCache) {
        activity.videoCache = videoCache;
    }

    /**
     * Analytics and AnalyticsService are separate fields, each injected on its own.
     */
    public static void injectAnalytics(MyMoviesActivity activity, Analytics analytics) {
        activity.analytics = analytics;
    }

    public static void injectVideoStorage(MyMoviesActivity activity, VideoStorage videoStorage) {
        activity.videoStorage = videoStorage;
    }

    public static void injectPlaylistHub(MyMoviesActivity activity, PlaylistHub playlistHub) {
        activity.playlistHub = playlistHub;
    }

    public static void injectAnalyticsService(MyMoviesActivity activity, AnalyticsService analyticsService) {
        activity.analyticsService = analyticsService;
    }

    public static void injectAppStateService(MyMoviesActivity activity, AppStateService appStateService) {
        activity.appStateService = appStateService;
    }
}
