/*
 * Error callback that logs the fixed getFavoriteVideos error message at error level under the
 * LEGOID tag and discards the throwable.
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class FavoriteVideosErrorTracker<T> implements Consumer<Throwable> {
    public static final FavoriteVideosErrorTracker INSTANCE = new FavoriteVideosErrorTracker<>();

    @Override
    public final void accept(Throwable throwable) {
        Log.e("LEGOID", "error with getFavoriteVideos");
    }
}
