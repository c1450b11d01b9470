/*
 * Error handler for the playlist-summaries request made during a favorites sync; it logs a fixed
 * message and drops the Throwable.
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class PlaylistErrorConsumer implements Consumer<Throwable> {
   public static final PlaylistErrorConsumer INSTANCE = new PlaylistErrorConsumer();

   PlaylistErrorConsumer() {
   }

   @Override
   public final void accept(Throwable it) {
      Log.e("LEGOID", "get my playlists failed!");
   }
}
