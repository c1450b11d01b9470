/*
 * Logs errors from the sample video's add-example click stream in MyMoviesActivity, tagged with
 * that activity's simple class name, through one shared instance.
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class AddExampleErrorLogger<T> implements Consumer<Throwable> {
  public static final AddExampleErrorLogger instance = new AddExampleErrorLogger<>();
  
  @Override
  public final void accept(Throwable throwable) { Log.e(MyMoviesActivity.class.getSimpleName(), throwable.getMessage(), throwable);
  }
}
