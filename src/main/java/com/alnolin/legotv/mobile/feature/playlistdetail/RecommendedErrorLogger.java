package com.alnolin.legotv.mobile.feature.playlistdetail;

import android.util.Log;

import b.a.d.e_2;

/**
 * Logs a Throwable from the loadPlaylistVideos subscription, tagged with the view model's class
 * name.
 */
final class RecommendedErrorLogger<T> implements e_2<Throwable> {
    public static final RecommendedErrorLogger INSTANCE = new RecommendedErrorLogger();

    @Override
    public final void a(Throwable error) {
        String tag = PlaylistDetailViewModel.class.getSimpleName();
        Log.e(tag, error.getMessage(), error);
    }
}
