/*
 * Logs any RxJava error it receives with Log.e, using LauncherActivity's simple name as the tag
 * and the throwable's message as the text.
 */
package com.alnolin.legotv.mobile.feature;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class ErrorLogger<T> implements Consumer<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
    }

    @Override
    public final void accept(Throwable th) {
        String tag = LauncherActivity.class.getSimpleName();
        Log.e(tag, th.getMessage(), th);
    }
}
