/*
 * Dagger factory that builds a VideoRepository from five providers. Four supply the constructor
 * arguments, and the fifth supplies the source tag, which VideoRepositoryInjector assigns after
 * the constructor has run.
 */
package com.alnolin.legotv.mobile.storage.video;

import android.content.Context;

import com.alnolin.legotv.mobile.video.VideoApi;
import com.alnolin.legotv.mobile.video.VideoTag;
import com.alnolin.sdk.core.config.Configuration2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoRepositoryFactory implements Factory<VideoRepository> {
  private final Provider<VideoStorage> videoDaoProvider;

  private final Provider<VideoApi> videoServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Configuration2> configProvider;

  private final Provider<VideoTag> sourceProvider;

  public VideoRepositoryFactory(
      Provider<VideoStorage> videoDaoProvider,
      Provider<VideoApi> videoServiceProvider,
      Provider<Context> contextProvider,
      Provider<Configuration2> configProvider,
      Provider<VideoTag> sourceProvider) {
    this.videoDaoProvider = videoDaoProvider;
    this.videoServiceProvider = videoServiceProvider;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.sourceProvider = sourceProvider;
  }

  /**
   * Each call builds a new repository; the factory keeps no instance of its own.
   */
  @Override
  public VideoRepository get() {
    return createVideoRepository();
  }

  /**
   * Static entry point equivalent to the constructor, taking the same five providers.
   */
  public static VideoRepositoryFactory create(
      Provider<VideoStorage> videoDaoProvider,
      Provider<VideoApi> videoServiceProvider,
      Provider<Context> contextProvider,
      Provider<Configuration2> configProvider,
      Provider<VideoTag> sourceProvider) {
    return new VideoRepositoryFactory(videoDaoProvider, videoServiceProvider, contextProvider, configProvider, sourceProvider);
  }

  /**
   * Calls each provider's get once per repository and sets source before returning, so the
   * returned instance already has source assigned.
   */
  public VideoRepository createVideoRepository() {
    VideoRepository instance = new VideoRepository(videoDaoProvider.get(), videoServiceProvider.get(), contextProvider.get(), configProvider.get());
    VideoRepositoryInjector.setSource(instance, sourceProvider.get());
    return instance;
  }
}
