/*
 * Error handler for the playlist-summaries request made by PlaylistLoader during removeAll; it
 * logs a fixed message and drops the Throwable.
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class PlaylistsErrorConsumer implements Consumer<Throwable> {
   public static final PlaylistsErrorConsumer INSTANCE = new PlaylistsErrorConsumer();

   PlaylistsErrorConsumer() {
   }

   @Override
   public final void accept(Throwable error) {
      Log.e("LEGOID", "get my playlists failed!");
   }
}
