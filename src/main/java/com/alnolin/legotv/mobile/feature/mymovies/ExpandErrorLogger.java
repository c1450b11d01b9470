/*
 * Logs errors from the adapter progress stream that expands the app bar in MyMoviesActivity,
 * tagged with that activity's simple class name.
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class ExpandErrorLogger<T> implements Consumer<Throwable> {
  public static final ExpandErrorLogger instance = new ExpandErrorLogger<>();
  
  @Override
  public final void accept(Throwable throwable) { Log.e(MyMoviesActivity.class.getSimpleName(), throwable.getMessage(), throwable);
  }
}
