/*
 * Error callback for a favorite deletion that logs a fixed debug message under the LEGOID tag; the
 * throwable itself is not written out.
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class FavoriteDeleteErrorConsumer<T> implements Consumer<Throwable> {
    public static final FavoriteDeleteErrorConsumer INSTANCE = new FavoriteDeleteErrorConsumer<>();

    @Override
    public final void accept(Throwable throwable) {
        Log.d("LEGOID", "failed to delete favorite status");
    }
}
