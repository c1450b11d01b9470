/*
 * Builds PlaylistRepository instances for Dagger from four providers, one per constructor
 * argument.
 */
package com.alnolin.legotv.mobile.storage.playlist;

import dagger.internal.Factory;

import com.alnolin.legotv.mobile.playlists.PlaylistApi;
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesManager;
import com.alnolin.sdk.core.config.Configuration2;

import javax.inject.Provider;

public final class PlaylistRepositoryFactory implements Factory<PlaylistRepository> {
  private final Provider<PlaylistItemDao> daoProvider;

  private final Provider<MyMoviesManager> myMoviesManagerProvider;

  private final Provider<PlaylistApi> serviceProvider;

  private final Provider<Configuration2> configProvider;

  public PlaylistRepositoryFactory(Provider<PlaylistItemDao> daoProvider,
      Provider<MyMoviesManager> myMoviesManagerProvider, Provider<PlaylistApi> serviceProvider,
      Provider<Configuration2> configProvider) {
    this.daoProvider = daoProvider;
    this.myMoviesManagerProvider = myMoviesManagerProvider;
    this.serviceProvider = serviceProvider;
    this.configProvider = configProvider;
  }

  @Override
  public PlaylistRepository get() {
    return new PlaylistRepository(
        daoProvider.get(),
        myMoviesManagerProvider.get(),
        serviceProvider.get(),
        configProvider.get());
  }

  /**
   * Static entry point that only wraps the constructor; the providers are stored, not invoked,
   * until get runs.
   */
  public static PlaylistRepositoryFactory create(Provider<PlaylistItemDao> daoProvider,
      Provider<MyMoviesManager> myMoviesManagerProvider, Provider<PlaylistApi> serviceProvider,
      Provider<Configuration2> configProvider) {
    return new PlaylistRepositoryFactory(
        daoProvider, myMoviesManagerProvider, serviceProvider, configProvider);
  }
}
