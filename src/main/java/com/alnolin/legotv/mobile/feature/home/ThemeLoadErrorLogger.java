package com.alnolin.legotv.mobile.feature.home;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Logs the theme load error with its stack trace at error level, under HomePresenter's simple
 * class name.
 */
final class ThemeLoadErrorLogger<T> implements Consumer<Throwable> {
    public static final ThemeLoadErrorLogger INSTANCE = new ThemeLoadErrorLogger();

    ThemeLoadErrorLogger() {
    }

    @Override
    public final void accept(Throwable th) {
        Log.e(HomePresenter.class.getSimpleName(), th.getMessage(), th);
    }
}
