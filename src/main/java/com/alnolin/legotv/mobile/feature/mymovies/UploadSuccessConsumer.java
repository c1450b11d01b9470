/*
 * Success handler for the personal-playlist upload that ends a favorites sync started by
 * syncFavorites; it ignores the response and logs a debug line.
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import android.util.Log;

import com.alnolin.legotv.mobile.playlist.UploadPlaylistResponse;

import io.reactivex.functions.Consumer;

final class UploadSuccessConsumer implements Consumer<UploadPlaylistResponse> {
   public static final UploadSuccessConsumer INSTANCE = new UploadSuccessConsumer();

   UploadSuccessConsumer() {
   }

   @Override
   public final void accept(UploadPlaylistResponse t) {
      Log.d("LEGOID", "sync complete!");
   }
}
