/*
 * Logs failures of the playlist stream at error level, tagged with the view model's simple class
 * name, through one shared INSTANCE.
 */
package com.alnolin.legotv.mobile.feature.playlistdetail;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class PlaylistErrorLogger<T> implements Consumer<Throwable> {
    public static final PlaylistErrorLogger INSTANCE = new PlaylistErrorLogger();

    @Override
    public final void accept(Throwable error) {
        String tag = PlaylistDetailViewModel.class.getSimpleName();
        Log.e(tag, error.getMessage(), error);
    }
}
