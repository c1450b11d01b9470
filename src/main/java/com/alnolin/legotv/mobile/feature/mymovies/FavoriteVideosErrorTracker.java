package com.alnolin.legotv.mobile.feature.mymovies;

import android.util.Log;

/**
 * Logs the same fixed message; the throwable's details are lost.
 */
final class FavoriteVideosErrorTracker<T> implements b.a.d.e_2<Throwable> {
    public static final FavoriteVideosErrorTracker INSTANCE = new FavoriteVideosErrorTracker<>();

    @Override
    public final void a(Throwable throwable) {
        Log.e("LEGOID", "error with getFavoriteVideos");
    }
}
