/*
 * Consumes an error by writing one fixed debug message under the LEGOID tag, without recording the
 * throwable's message or stack trace.
 */
package com.alnolin.legotv.mobile.feature.home;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class FavoriteDeleteErrorLogger<T> implements Consumer<Throwable> {
    public static final FavoriteDeleteErrorLogger INSTANCE = new FavoriteDeleteErrorLogger();

    FavoriteDeleteErrorLogger() {
    }

    @Override
    public final void accept(Throwable th) {
        Log.d("LEGOID", "failed to delete favorite status");
    }
}
