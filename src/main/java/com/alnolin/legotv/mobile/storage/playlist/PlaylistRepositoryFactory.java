package com.alnolin.legotv.mobile.storage.playlist;

import a.b.Factory;

import com.alnolin.legotv.mobile.playlists.PlaylistApi;
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesManager;
import com.alnolin.sdk.core.config.Configuration;

import javax.a.Provider;

/**
 * Builds a PlaylistRepository from four providers.
 */
public final class PlaylistRepositoryFactory implements Factory {
  private final Provider<PlaylistItemDao> daoProvider;

  private final Provider<MyMoviesManager> myMoviesManagerProvider;

  private final Provider<PlaylistApi> serviceProvider;

  private final Provider<Configuration> configProvider;

  /**
   * Providers are stored unread; they are asked for values only in get().
   */
  public PlaylistRepositoryFactory(Provider<PlaylistItemDao> daoProvider,
      Provider<MyMoviesManager> myMoviesManagerProvider, Provider<PlaylistApi> serviceProvider,
      Provider<Configuration> configProvider) {
    this.daoProvider = daoProvider;
    this.myMoviesManagerProvider = myMoviesManagerProvider;
    this.serviceProvider = serviceProvider;
    this.configProvider = configProvider;
  }

  /**
   * c() hands out the same result as get().
   */
  @Override
  public Object c() {
    return get();
  }

  /**
   * Each call builds a new repository from the providers' current values; nothing is cached here.
   */
  public PlaylistRepository get() {
    return new PlaylistRepository(
        daoProvider.c(),
        myMoviesManagerProvider.c(),
        serviceProvider.c(),
        configProvider.c());
  }

  public static PlaylistRepositoryFactory create(Provider<PlaylistItemDao> daoProvider,
      Provider<MyMoviesManager> myMoviesManagerProvider, Provider<PlaylistApi> serviceProvider,
      Provider<Configuration> configProvider) {
    return new PlaylistRepositoryFactory(
        daoProvider, myMoviesManagerProvider, serviceProvider, configProvider);
  }
}
