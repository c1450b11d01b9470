/*
 * Logs failures of the video lookup that reopens the download error dialog in MyMoviesActivity,
 * tagged with that activity's simple class name.
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class DownloadErrorLogger<T> implements Consumer<Throwable> {
  public static final DownloadErrorLogger instance = new DownloadErrorLogger<>();
  
  @Override
  public final void accept(Throwable throwable) { Log.e(MyMoviesActivity.class.getSimpleName(), throwable.getMessage(), throwable);
  }
}
