/*
 * Logs a failed other-videos fetch at error level, tagged with ThemeDetailViewModel's simple class
 * name, with the message and stack trace; loadOtherVideos passes the shared INSTANCE as its error
 * callback.
 */
package com.alnolin.legotv.mobile.feature.themedetail;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class LoadOtherVideosErrorHandler<T> implements Consumer<Throwable> {
    public static final LoadOtherVideosErrorHandler INSTANCE = new LoadOtherVideosErrorHandler();

    LoadOtherVideosErrorHandler() {
    }

    @Override
    public final void accept(Throwable th) {
        Log.e(ThemeDetailViewModel.class.getSimpleName(), th.getMessage(), th);
    }
}
