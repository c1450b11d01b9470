package com.alnolin.legotv.mobile.feature.mymovies;

import android.util.Log;

/**
 * Logs at error level; the throwable is not included.
 */
final class FavoriteVideosErrorConsumer<T> implements b.a.d.e_2<Throwable> {
    public static final FavoriteVideosErrorConsumer INSTANCE = new FavoriteVideosErrorConsumer<>();

    @Override
    public final void a(Throwable throwable) {
        Log.e("LEGOID", "error with getFavoriteVideos");
    }
}
