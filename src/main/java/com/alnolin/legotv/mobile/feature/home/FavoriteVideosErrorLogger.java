/*
 * Error handler that writes one fixed error-level line under the LEGOID tag; the throwable's
 * message and stack trace are not included in the log.
 */
package com.alnolin.legotv.mobile.feature.home;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class FavoriteVideosErrorLogger<T> implements Consumer<Throwable> {
    public static final FavoriteVideosErrorLogger INSTANCE = new FavoriteVideosErrorLogger();

    FavoriteVideosErrorLogger() {
    }

    @Override
    public final void accept(Throwable th) {
        Log.e("LEGOID", "error with getFavoriteVideos");
    }
}
