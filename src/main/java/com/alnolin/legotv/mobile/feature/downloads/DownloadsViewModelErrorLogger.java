/*
 * Error handler for the list load: logs the throwable at error level under the tag
 * DownloadsViewModel, with its message and stack trace.
 */
package com.alnolin.legotv.mobile.feature.downloads;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class DownloadsViewModelErrorLogger implements Consumer<Throwable> {
    public static final DownloadsViewModelErrorLogger INSTANCE = new DownloadsViewModelErrorLogger();

    @Override
    public final void accept(Throwable th) {
        Log.e(DownloadsViewModel.class.getSimpleName(), th.getMessage(), th);
    }
}
