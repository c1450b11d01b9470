/*
 * Success handler for the empty personal-playlist upload made during removeAll; it ignores the
 * response and only writes a debug log line.
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import android.util.Log;

import com.alnolin.legotv.mobile.playlist.UploadPlaylistResponse;

import io.reactivex.functions.Consumer;

final class RemoveAllSuccessConsumer implements Consumer<UploadPlaylistResponse> {
   public static final RemoveAllSuccessConsumer INSTANCE = new RemoveAllSuccessConsumer();

   RemoveAllSuccessConsumer() {
   }

   @Override
   public final void accept(UploadPlaylistResponse t) {
      Log.d("LEGOID", "sync complete for remove all!");
   }
}
