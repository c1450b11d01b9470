/*
 * Error handler for the updatePlaylists request that uploadVideo sends when a favorite with a
 * playlist id is removed; it only logs at debug level.
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class UnsubscribeErrorConsumer implements Consumer<Throwable> {
   public static final UnsubscribeErrorConsumer INSTANCE = new UnsubscribeErrorConsumer();

   UnsubscribeErrorConsumer() {
   }

   @Override
   public final void accept(Throwable error) {
      Log.d("LEGOID", "Unsubscribe failed!");
   }
}
