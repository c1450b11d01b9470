/*
 * Static setters that inject dependencies into a MyMoviesActivity by assigning its fields
 * directly, one dependency per method. Method names and fields pair as follows: injectVideoCache
 * sets videoRepository, injectVideoStorage sets videoDao, injectPlaylistHub sets sharingRepository
 * and injectAnalyticsService sets moviemakerService. No method checks for null, so a null argument
 * is stored as it is.
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import com.alnolin.legotv.mobile.feature.downloads.DownloadsManager;
import com.alnolin.legotv.mobile.feature.shared.ImageResizer;
import com.alnolin.legotv.mobile.network.appstate.AppStateApi;
import com.alnolin.legotv.mobile.storage.playlist2.PlaylistApi;
import com.alnolin.legotv.mobile.storage.video.VideoRepository;
import com.alnolin.legotv.mobile.storage.video.VideoStorage;
import com.alnolin.legotv.mobile.videos.VideoApi;
import com.alnolin.sdk.analytics.Analytics;

public final class MyMoviesActivityInjector {
    /**
     * Each setter must run before the activity reads the field it sets, since nothing here assigns
     * a default.
     */
    public static void injectDownloadsManager(MyMoviesActivity activity, DownloadsManager downloadsManager) {
        activity.downloadsManager = downloadsManager;
    }

    public static void injectMyMoviesManager(MyMoviesActivity activity, MyMoviesManager myMoviesManager) {
        activity.myMoviesManager = myMoviesManager;
    }

    public static void injectImageResizer(MyMoviesActivity activity, ImageResizer imageResizer) {
        activity.imageResizer = imageResizer;
    }

    public static void injectVideoCache(MyMoviesActivity activity, VideoRepository videoRepository) {
        activity.videoRepository = videoRepository;
    }

    /**
     * Analytics (legoTracking) and the video API (moviemakerService) are separate fields, each
     * injected on its own.
     */
    public static void injectAnalytics(MyMoviesActivity activity, Analytics analytics) {
        activity.legoTracking = analytics;
    }

    public static void injectVideoStorage(MyMoviesActivity activity, VideoStorage videoStorage) {
        activity.videoDao = videoStorage;
    }

    public static void injectPlaylistHub(MyMoviesActivity activity, PlaylistApi sharingRepository) {
        activity.sharingRepository = sharingRepository;
    }

    public static void injectAnalyticsService(MyMoviesActivity activity, VideoApi moviemakerService) {
        activity.moviemakerService = moviemakerService;
    }

    /**
     * Like the other setters, this overwrites any value already in the field.
     */
    public static void injectAppStateService(MyMoviesActivity activity, AppStateApi appStateService) {
        activity.appStateService = appStateService;
    }
}
