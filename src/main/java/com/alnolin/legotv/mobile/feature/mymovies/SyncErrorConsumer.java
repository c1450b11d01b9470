/*
 * Error handler for the store stream watched by syncFavorites; it logs the message and stack trace
 * under the manager's class name.
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class SyncErrorConsumer implements Consumer<Throwable> {
   public static final SyncErrorConsumer INSTANCE = new SyncErrorConsumer();

   SyncErrorConsumer() {
   }

   @Override
   public final void accept(Throwable e) {
      Log.e(MyMoviesManager.class.getSimpleName(), e.getMessage(), e);
   }
}
