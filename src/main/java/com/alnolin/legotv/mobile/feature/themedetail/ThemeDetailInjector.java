/*
 * Static setters that each assign one dependency of a ThemeDetailActivity straight to its field,
 * so those fields must be reachable from this package. Nothing here checks for null or call order:
 * whatever is passed, null included, becomes the field value, and the activity must have every
 * field set before it reads it.
 */
package com.alnolin.legotv.mobile.feature.themedetail;

import com.alnolin.legotv.mobile.feature.downloads.DownloadsManager;
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesManager;
import com.alnolin.legotv.mobile.feature.shared.ImageResizer;
import com.alnolin.legotv.mobile.storage.theme.ThemeRepository;
import com.alnolin.legotv.mobile.storage.video.VideoRepository;
import com.alnolin.sdk.analytics.Analytics;

public final class ThemeDetailInjector {

    /**
     * The Analytics instance is stored in the activity's legoTracking field.
     */
    public static void injectAnalytics(ThemeDetailActivity themeDetailActivity, Analytics analytics) {
        themeDetailActivity.legoTracking = analytics;
    }

    public static void injectThemeRepository(ThemeDetailActivity themeDetailActivity, ThemeRepository themeRepository) {
        themeDetailActivity.themeRepository = themeRepository;
    }

    public static void injectVideoRepository(ThemeDetailActivity themeDetailActivity, VideoRepository videoRepository) {
        themeDetailActivity.videoRepository = videoRepository;
    }

    public static void injectDownloadsManager(ThemeDetailActivity themeDetailActivity, DownloadsManager downloadsManager) {
        themeDetailActivity.downloadsManager = downloadsManager;
    }

    public static void injectMyMoviesManager(ThemeDetailActivity themeDetailActivity, MyMoviesManager myMoviesManager) {
        themeDetailActivity.myMoviesManager = myMoviesManager;
    }

    public static void injectImageResizer(ThemeDetailActivity themeDetailActivity, ImageResizer imageResizer) {
        themeDetailActivity.imageResizer = imageResizer;
    }
}
