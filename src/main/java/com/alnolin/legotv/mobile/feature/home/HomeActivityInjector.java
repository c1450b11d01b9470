/*
 * Static setters that copy each dependency straight into one field of the given HomeActivity.
 * Nothing is checked, so a null argument is stored as it is. Each call writes a single field and
 * the calls don't depend on each other, so their order is free. Every one of them must have run
 * before the activity reads the field it fills, or that field is still unset.
 */
package com.alnolin.legotv.mobile.feature.home;

import com.alnolin.legotv.mobile.network.appstate.AppStateApi;
import com.alnolin.legotv.mobile.feature.downloads.DownloadsManager;
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesManager;
import com.alnolin.legotv.mobile.feature.shared.ImageResizer;
import com.alnolin.legotv.mobile.storage.playlist.PlaylistRepository;
import com.alnolin.legotv.mobile.storage.promo.PromoItemRepository;
import com.alnolin.legotv.mobile.storage.playlist2.PlaylistApi;
import com.alnolin.legotv.mobile.storage.theme.ThemeRepository;
import com.alnolin.legotv.mobile.storage.video.VideoRepository;
import com.alnolin.legotv.mobile.storage.video.VideoStorage;
import com.alnolin.sdk.analytics.Analytics;

public final class HomeActivityInjector {
    public static final void injectThemeRepository(HomeActivity homeActivity, ThemeRepository themeRepository) {
        homeActivity.themeRepository = themeRepository;
    }

    public static final void injectImageResizer(HomeActivity homeActivity, ImageResizer imageResizer) {
        homeActivity.imageResizer = imageResizer;
    }

    public static final void injectPlaylistRepository(HomeActivity homeActivity, PlaylistRepository playlistRepository) {
        homeActivity.playlistRepository = playlistRepository;
    }

    public static final void injectMyMoviesManager(HomeActivity homeActivity, MyMoviesManager myMoviesManager) {
        homeActivity.myMoviesManager = myMoviesManager;
    }

    public static final void injectVideoRepository(HomeActivity homeActivity, VideoRepository videoRepository) {
        homeActivity.videoRepository = videoRepository;
    }

    /**
     * The VideoStorage argument lands in the field named videoDao; HomePresenter takes the same
     * type under the same name as a constructor parameter.
     */
    public static final void injectVideoDao(HomeActivity homeActivity, VideoStorage videoDao) {
        homeActivity.videoDao = videoDao;
    }

    /**
     * The Analytics instance is stored in the field named legoTracking.
     */
    public static final void injectTracking(HomeActivity homeActivity, Analytics analytics) {
        homeActivity.legoTracking = analytics;
    }

    /**
     * A PlaylistApi is stored under the name sharingRepository. The field name and the argument
     * type differ, so tracing its use by type finds it more reliably than by name.
     */
    public static final void injectSharingRepository(HomeActivity homeActivity, PlaylistApi playlistApi) {
        homeActivity.sharingRepository = playlistApi;
    }

    public static final void injectPromoRepository(HomeActivity homeActivity, PromoItemRepository promoItemRepository) {
        homeActivity.promoRepository = promoItemRepository;
    }

    public static final void injectAppStateService(HomeActivity homeActivity, AppStateApi appStateApi) {
        homeActivity.appStateService = appStateApi;
    }

    public static final void injectDownloadsManager(HomeActivity homeActivity, DownloadsManager downloadsManager) {
        homeActivity.downloadsManager = downloadsManager;
    }
}
