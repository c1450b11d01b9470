package com.alnolin.legotv.mobile.feature.home;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Logs a fixed message at error level only; the details carried in th are discarded.
 */
final class SharedWithMeErrorLogger<T> implements Consumer<Throwable> {
    public static final SharedWithMeErrorLogger INSTANCE = new SharedWithMeErrorLogger();

    SharedWithMeErrorLogger() {
    }

    @Override
    public final void accept(Throwable th) {
        Log.e("LEGOID", "Error downloading shared-with-me!");
    }
}
