package com.alnolin.legotv.mobile.feature.playlistdetail;

import android.util.Log;

import b.a.d.e_2;

/**
 * Logs a Throwable from the fetchPlaylistVideos subscription, tagged with the view model's class
 * name.
 */
final class OtherVideosErrorLogger<T> implements e_2<Throwable> {
    public static final OtherVideosErrorLogger INSTANCE = new OtherVideosErrorLogger();

    @Override
    public final void a(Throwable error) {
        String tag = PlaylistDetailViewModel.class.getSimpleName();
        Log.e(tag, error.getMessage(), error);
    }
}
