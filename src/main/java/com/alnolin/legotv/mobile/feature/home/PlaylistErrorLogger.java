package com.alnolin.legotv.mobile.feature.home;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Logs a fixed debug message only; the throwable's cause and stack trace are discarded.
 */
final class PlaylistErrorLogger<T> implements Consumer<Throwable> {
    public static final PlaylistErrorLogger INSTANCE = new PlaylistErrorLogger();

    PlaylistErrorLogger() {
    }

    @Override
    public final void accept(Throwable th) {
        Log.d("LEGOID", "error with getPlaylist");
    }
}
