package com.alnolin.legotv.mobile.feature.mymovies;

import android.content.Context;

import a.b.c_2;

import com.alnolin.legotv.mobile.storage.playlist2.PlaylistApi;
import com.alnolin.legotv.mobile.storage.video.VideoStorage;
import com.alnolin.sdk.analytics.Analytics;

import javax.a.a_2;

/**
 * Builds a MyMoviesManager from four providers. Each get() call asks every provider again and
 * returns a new manager.
 */
public final class MyMoviesFactory implements c_2 {
  private final a_2<Context> contextProvider;

  private final a_2<VideoStorage> videoStorageProvider;

  private final a_2<Analytics> sdkProvider;

  private final a_2<PlaylistApi> storageProvider;

  @Override
  public Object c() {
    return get();
  }

  public MyMoviesFactory(a_2<Context> contextProvider,
      a_2<VideoStorage> videoStorageProvider, a_2<Analytics> sdkProvider,
      a_2<PlaylistApi> storageProvider) {
    this.contextProvider = contextProvider;
    this.videoStorageProvider = videoStorageProvider;
    this.sdkProvider = sdkProvider;
    this.storageProvider = storageProvider;
  }

  public MyMoviesManager get() {
    // Context and video storage go through the constructor. Analytics and the playlist API are set
    // only after the object exists.
    MyMoviesManager instance = new MyMoviesManager(contextProvider.c(), videoStorageProvider.c());
    MyMoviesInjector.injectSdk(instance, sdkProvider.c());
    MyMoviesInjector.injectStorage(instance, storageProvider.c());
    return instance;
  }

  public static MyMoviesFactory create(a_2<Context> contextProvider,
      a_2<VideoStorage> videoStorageProvider, a_2<Analytics> sdkProvider,
      a_2<PlaylistApi> storageProvider) {
    return new MyMoviesFactory(contextProvider, videoStorageProvider, sdkProvider, storageProvider);
  }
}
