/*
 * Builds a new MyMoviesManager on each get(). The context and video storage go to its constructor,
 * and the analytics and playlist dependencies are then written into its fields through
 * MyMoviesInjector. Each provider is asked once per get(), so the providers' own scoping decides
 * whether those dependencies are shared between instances.
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import android.content.Context;

import dagger.internal.Factory;

import com.alnolin.legotv.mobile.storage.playlist2.PlaylistApi;
import com.alnolin.legotv.mobile.storage.video.VideoStorage;
import com.alnolin.sdk.analytics.Analytics;

import javax.inject.Provider;

public final class MyMoviesFactory implements Factory<MyMoviesManager> {
  private final Provider<Context> contextProvider;

  private final Provider<VideoStorage> videoStorageProvider;

  private final Provider<Analytics> sdkProvider;

  private final Provider<PlaylistApi> storageProvider;

  public MyMoviesFactory(Provider<Context> contextProvider,
      Provider<VideoStorage> videoStorageProvider, Provider<Analytics> sdkProvider,
      Provider<PlaylistApi> storageProvider) {
    this.contextProvider = contextProvider;
    this.videoStorageProvider = videoStorageProvider;
    this.sdkProvider = sdkProvider;
    this.storageProvider = storageProvider;
  }

  public MyMoviesManager get() {
    // Field injection has to come after construction, because the injector writes into an instance
    // that already exists.
    MyMoviesManager instance = new MyMoviesManager(contextProvider.get(), videoStorageProvider.get());
    MyMoviesInjector.injectSdk(instance, sdkProvider.get());
    MyMoviesInjector.injectStorage(instance, storageProvider.get());
    return instance;
  }

  /**
   * Static entry point that does the same as the constructor; it only keeps the providers and does
   * not call them yet.
   */
  public static MyMoviesFactory create(Provider<Context> contextProvider,
      Provider<VideoStorage> videoStorageProvider, Provider<Analytics> sdkProvider,
      Provider<PlaylistApi> storageProvider) {
    return new MyMoviesFactory(contextProvider, videoStorageProvider, sdkProvider, storageProvider);
  }
}
