/*
 * Error callback for loading favorite videos that logs a fixed message at error level under the
 * LEGOID tag, ignoring the throwable.
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class FavoriteVideosErrorConsumer<T> implements Consumer<Throwable> {
    public static final FavoriteVideosErrorConsumer INSTANCE = new FavoriteVideosErrorConsumer<>();

    @Override
    public final void accept(Throwable throwable) {
        Log.e("LEGOID", "error with getFavoriteVideos");
    }
}
