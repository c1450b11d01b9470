/*
 * Success handler for the updatePlaylists request sent by uploadVideo after a favorite with a
 * playlist id is removed; it ignores the response item and logs a debug line.
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import android.util.Log;

import com.alnolin.legotv.mobile.playlist.DownloadPlaylistResponseItem;

import io.reactivex.functions.Consumer;

final class UnsubscribeSuccessConsumer implements Consumer<DownloadPlaylistResponseItem> {
   public static final UnsubscribeSuccessConsumer INSTANCE = new UnsubscribeSuccessConsumer();

   UnsubscribeSuccessConsumer() {
   }

   @Override
   public final void accept(DownloadPlaylistResponseItem it) {
      Log.d("LEGOID", "Unsubscribe successful!");
   }
}
