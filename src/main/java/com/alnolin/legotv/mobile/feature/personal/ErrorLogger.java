/*
 * Shared RxJava error handler that logs each throwable at error level, with its message and stack
 * trace, under PersonalPresenter's simple class name as the tag.
 */
package com.alnolin.legotv.mobile.feature.personal;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class ErrorLogger<T> implements Consumer<Throwable> {
    public static final ErrorLogger INSTANCE;

    @Override
    public final void accept(Throwable it) {
        String tag = PersonalPresenter.class.getSimpleName();
        Log.e(tag, it.getMessage(), it);
    }

    static {
        ErrorLogger instance = new ErrorLogger();
        INSTANCE = instance;
    }
}
