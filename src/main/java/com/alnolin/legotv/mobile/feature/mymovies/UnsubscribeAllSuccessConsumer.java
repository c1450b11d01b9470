/*
 * Success handler for the getAllPlaylists call made in removeAll; it receives one
 * DownloadPlaylistResponseItem per emission, ignores its contents and logs a fixed debug line.
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import android.util.Log;

import com.alnolin.legotv.mobile.playlist.DownloadPlaylistResponseItem;

import io.reactivex.functions.Consumer;

final class UnsubscribeAllSuccessConsumer implements Consumer<DownloadPlaylistResponseItem> {
    public static final UnsubscribeAllSuccessConsumer INSTANCE = new UnsubscribeAllSuccessConsumer();

    UnsubscribeAllSuccessConsumer() {
    }

    @Override
    public final void accept(DownloadPlaylistResponseItem it) {
        Log.d("LEGOID", "Unsubscribe all successful!");
    }
}
