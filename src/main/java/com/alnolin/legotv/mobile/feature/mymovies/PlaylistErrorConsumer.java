/*
 * Error callback for loading a playlist that logs a fixed debug message under the LEGOID tag; the
 * throwable itself is not logged.
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class PlaylistErrorConsumer<T> implements Consumer<Throwable> {
    public static final PlaylistErrorConsumer INSTANCE = new PlaylistErrorConsumer<>();

    @Override
    public final void accept(Throwable throwable) {
        Log.d("LEGOID", "error with getPlaylist");
    }
}
