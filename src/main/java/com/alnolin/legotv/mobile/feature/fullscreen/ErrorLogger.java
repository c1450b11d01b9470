/*
 * A single shared RxJava error consumer that logs each Throwable at error level, tagged with
 * FullscreenViewModel's simple class name; loadSourceContent uses it when fetching theme videos
 * fails.
 */
package com.alnolin.legotv.mobile.feature.fullscreen;

import android.util.Log;

import io.reactivex.functions.Consumer;

@SuppressWarnings("unchecked")
final class ErrorLogger<T> implements Consumer<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    public final void accept(Throwable it) {
        Log.e(FullscreenViewModel.class.getSimpleName(), it.getMessage(), it);
    }
}
