package com.alnolin.legotv.mobile.feature.mymovies;

import android.util.Log;

/**
 * Logs the playlist error at debug level without the throwable.
 */
final class PlaylistErrorConsumer<T> implements b.a.d.e_2<Throwable> {
    public static final PlaylistErrorConsumer INSTANCE = new PlaylistErrorConsumer<>();

    @Override
    public final void a(Throwable throwable) {
        Log.d("LEGOID", "error with getPlaylist");
    }
}
