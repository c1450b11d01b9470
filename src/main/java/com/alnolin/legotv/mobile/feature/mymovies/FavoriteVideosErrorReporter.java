package com.alnolin.legotv.mobile.feature.mymovies;

import android.util.Log;

/**
 * Same error-level message as FavoriteVideosErrorConsumer; the throwable is dropped.
 */
final class FavoriteVideosErrorReporter<T> implements b.a.d.e_2<Throwable> {
    public static final FavoriteVideosErrorReporter INSTANCE = new FavoriteVideosErrorReporter<>();

    @Override
    public final void a(Throwable throwable) {
        Log.e("LEGOID", "error with getFavoriteVideos");
    }
}
