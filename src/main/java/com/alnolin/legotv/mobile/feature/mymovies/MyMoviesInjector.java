/*
 * Writes the analytics and playlist dependencies straight into a MyMoviesManager's fields after it
 * is built; MyMoviesFactory calls both methods on each new instance.
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import com.alnolin.legotv.mobile.storage.playlist2.PlaylistApi;
import com.alnolin.sdk.analytics.Analytics;

public final class MyMoviesInjector {
  public static void injectSdk(MyMoviesManager instance, Analytics sdk) {
    instance.legoTracking = sdk;
  }

  public static void injectStorage(MyMoviesManager instance, PlaylistApi storage) {
    instance.sharingRepository = storage;
  }
}
