/*
 * Logs errors from the header's remove-all press stream in MyMoviesActivity, tagged with that
 * activity's simple class name, through one shared instance.
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class DeleteAllErrorLogger<T> implements Consumer<Throwable> {
  public static final DeleteAllErrorLogger instance = new DeleteAllErrorLogger<>();
  
  @Override
  public final void accept(Throwable throwable) { Log.e(MyMoviesActivity.class.getSimpleName(), throwable.getMessage(), throwable);
  }
}
