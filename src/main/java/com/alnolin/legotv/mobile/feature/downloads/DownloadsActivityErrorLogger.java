/*
 * Error handler for the activity's Rx lookups: logs the throwable at error level under the tag
 * DownloadsActivity, with its message and stack trace.
 */
package com.alnolin.legotv.mobile.feature.downloads;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class DownloadsActivityErrorLogger implements Consumer<Throwable> {
    public static final DownloadsActivityErrorLogger INSTANCE = new DownloadsActivityErrorLogger();

    @Override
    public final void accept(Throwable th) {
        Log.e(DownloadsActivity.class.getSimpleName(), th.getMessage(), th);
    }
}
