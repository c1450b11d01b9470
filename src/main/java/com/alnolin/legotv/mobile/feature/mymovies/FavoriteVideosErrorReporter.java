/*
 * Error callback for favorite video loading that writes one fixed error-level line under the
 * LEGOID tag; the throwable is not logged.
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class FavoriteVideosErrorReporter<T> implements Consumer<Throwable> {
    public static final FavoriteVideosErrorReporter INSTANCE = new FavoriteVideosErrorReporter<>();

    @Override
    public final void accept(Throwable throwable) {
        Log.e("LEGOID", "error with getFavoriteVideos");
    }
}
