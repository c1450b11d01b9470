package com.alnolin.legotv.mobile.feature.mymovies;

import android.util.Log;

/**
 * Logs the deletion failure at debug level; the throwable is dropped.
 */
final class FavoriteDeleteErrorConsumer<T> implements b.a.d.e_2<Throwable> {
    public static final FavoriteDeleteErrorConsumer INSTANCE = new FavoriteDeleteErrorConsumer<>();

    @Override
    public final void a(Throwable throwable) {
        Log.d("LEGOID", "failed to delete favorite status");
    }
}
