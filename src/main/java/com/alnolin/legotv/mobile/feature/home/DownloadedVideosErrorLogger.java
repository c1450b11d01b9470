/*
 * Error handler for the downloaded-videos subscription in HomePresenter: it logs the throwable's
 * message and stack trace at error level, tagged with the presenter's simple class name.
 */
package com.alnolin.legotv.mobile.feature.home;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class DownloadedVideosErrorLogger<T> implements Consumer<Throwable> {
    public static final DownloadedVideosErrorLogger INSTANCE = new DownloadedVideosErrorLogger();

    DownloadedVideosErrorLogger() {
    }

    @Override
    public final void accept(Throwable th) {
        Log.e(HomePresenter.class.getSimpleName(), th.getMessage(), th);
    }
}
