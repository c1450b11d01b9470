/*
 * Supplies a VideoStorage by passing the database from its provider to
 * DatabaseModule.provideVideoDao and rejecting a null result with NullPointerException.
 */
package com.alnolin.legotv.mobile.di.provider;

import com.alnolin.legotv.mobile.storage.LEGOTVDatabase;
import com.alnolin.legotv.mobile.storage.video.VideoStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VideoDaoFactory implements Factory<VideoStorage> {
  private final Provider<LEGOTVDatabase> databaseProvider;

  public VideoDaoFactory(Provider<LEGOTVDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public VideoStorage get() {
    // Each call asks the provider for the database anew, so constructing the factory never touches
    // it.
    return provideVideoDao(databaseProvider.get());
  }

  public static VideoDaoFactory create(Provider<LEGOTVDatabase> databaseProvider) {
    return new VideoDaoFactory(databaseProvider);
  }

  public static VideoStorage provideVideoDao(LEGOTVDatabase database) {
    return Preconditions.checkNotNull(DatabaseModule.provideVideoDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
