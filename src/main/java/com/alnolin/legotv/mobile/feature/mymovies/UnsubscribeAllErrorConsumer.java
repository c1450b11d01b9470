/*
 * Error handler for the getAllPlaylists call made in removeAll; it writes a fixed error log line
 * and drops the Throwable.
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class UnsubscribeAllErrorConsumer implements Consumer<Throwable> {
    public static final UnsubscribeAllErrorConsumer INSTANCE = new UnsubscribeAllErrorConsumer();

    UnsubscribeAllErrorConsumer() {
    }

    @Override
    public final void accept(Throwable error) {
        Log.e("LEGOID", "Unsubscribe all failed!");
    }
}
