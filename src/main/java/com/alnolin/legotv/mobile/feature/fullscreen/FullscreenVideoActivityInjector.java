/*
 * Fills FullscreenVideoActivity's dependency fields from outside, with one static method per
 * field. Each method is a plain assignment with no null check, so a later call replaces the
 * earlier value. The activity sees whatever was set before it reads the field.
 */
package com.alnolin.legotv.mobile.feature.fullscreen;

import com.alnolin.legotv.mobile.feature.downloads.DownloadsManager;
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesManager;
import com.alnolin.legotv.mobile.feature.shared.ImageResizer;
import com.alnolin.legotv.mobile.network.geoblock.GeoblockApi;
import com.alnolin.legotv.mobile.storage.recommendation.RecommendationRepository;
import com.alnolin.legotv.mobile.storage.video.VideoRepository;
import com.alnolin.sdk.analytics.Analytics;
import com.alnolin.sdk.core.config.Configuration2;

public final class FullscreenVideoActivityInjector {
    /**
     * Sets the same repository type that FullscreenViewModel takes in its constructor.
     */
    public static void injectVideoRepository(FullscreenVideoActivity target, VideoRepository repository) {
        target.videoRepository = repository;
    }

    public static void injectRecommendationRepository(FullscreenVideoActivity target, RecommendationRepository recommendationRepository) {
        target.recommendationRepository = recommendationRepository;
    }

    public static void injectGeoblockService(FullscreenVideoActivity target, GeoblockApi service) {
        target.geoblockService = service;
    }

    public static void injectConfig(FullscreenVideoActivity target, Configuration2 config) {
        target.config = config;
    }

    /**
     * Stores the given DownloadsManager in the downloadsManager field.
     */
    public static void injectDownloadRepository(FullscreenVideoActivity target, DownloadsManager repository) {
        target.downloadsManager = repository;
    }

    public static void injectMyMoviesRepository(FullscreenVideoActivity target, MyMoviesManager repository) {
        target.myMoviesManager = repository;
    }

    /**
     * Stores the given ImageResizer in the resizer field.
     */
    public static void injectSharedRepository(FullscreenVideoActivity target, ImageResizer repository) {
        target.resizer = repository;
    }

    /**
     * Stores the Analytics instance in legoTracking.
     */
    public static void injectSdkComponent(FullscreenVideoActivity target, Analytics sdkComponent) {
        target.legoTracking = sdkComponent;
    }
}
