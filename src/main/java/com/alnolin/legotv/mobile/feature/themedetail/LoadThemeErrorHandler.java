/*
 * Logs a failed theme load at error level, tagged with ThemeDetailViewModel's simple class name,
 * with the message and stack trace; loadTheme passes the shared INSTANCE as its error callback.
 */
package com.alnolin.legotv.mobile.feature.themedetail;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class LoadThemeErrorHandler<T> implements Consumer<Throwable> {
    public static final LoadThemeErrorHandler INSTANCE = new LoadThemeErrorHandler();

    LoadThemeErrorHandler() {
    }

    @Override
    public final void accept(Throwable th) {
        Log.e(ThemeDetailViewModel.class.getSimpleName(), th.getMessage(), th);
    }
}
