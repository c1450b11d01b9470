/*
 * Error handler for the empty-playlist upload that removeAll starts through
 * PlaylistsLoadedConsumer; it logs a fixed message and drops the Throwable.
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class PlaylistUploadErrorConsumer implements Consumer<Throwable> {
   public static final PlaylistUploadErrorConsumer INSTANCE = new PlaylistUploadErrorConsumer();

   PlaylistUploadErrorConsumer() {
   }

   @Override
   public final void accept(Throwable e) {
      Log.e("LEGOID", "upload playlist failed!");
   }
}
