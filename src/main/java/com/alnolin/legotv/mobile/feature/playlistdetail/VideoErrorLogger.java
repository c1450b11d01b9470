/*
 * Logs failures of the getPlaylistVideos stream at error level, tagged with the view model's
 * simple class name, via one shared INSTANCE.
 */
package com.alnolin.legotv.mobile.feature.playlistdetail;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class VideoErrorLogger<T> implements Consumer<Throwable> {
    public static final VideoErrorLogger INSTANCE = new VideoErrorLogger();

    @Override
    public final void accept(Throwable error) {
        String tag = PlaylistDetailViewModel.class.getSimpleName();
        Log.e(tag, error.getMessage(), error);
    }
}
