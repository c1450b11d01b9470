package com.alnolin.legotv.mobile.feature.playlistdetail;

import android.util.Log;

import b.a.d.e_2;

/**
 * Logs a Throwable from the getPlaylistVideos subscription, tagged with the view model's name.
 */
final class VideoErrorLogger<T> implements e_2<Throwable> {
    public static final VideoErrorLogger INSTANCE = new VideoErrorLogger();

    @Override
    public final void a(Throwable error) {
        String tag = PlaylistDetailViewModel.class.getSimpleName();
        Log.e(tag, error.getMessage(), error);
    }
}
