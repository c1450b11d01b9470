/*
 * Error handler for the personal-playlist upload at the end of a favorites sync; it logs a fixed
 * error line and drops the Throwable.
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class UploadErrorConsumer implements Consumer<Throwable> {
   public static final UploadErrorConsumer INSTANCE = new UploadErrorConsumer();

   UploadErrorConsumer() {
   }

   @Override
   public final void accept(Throwable e) {
      Log.e("LEGOID", "upload playlist failed!");
   }
}
