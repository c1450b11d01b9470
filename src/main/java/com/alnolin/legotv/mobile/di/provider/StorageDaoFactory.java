/*
 * Supplies a ThemeDao by passing the database from its provider to
 * DatabaseModule.provideFavoritesDao and rejecting a null result.
 */
package com.alnolin.legotv.mobile.di.provider;

import com.alnolin.legotv.mobile.storage.LEGOTVDatabase;
import com.alnolin.legotv.mobile.storage.theme.ThemeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StorageDaoFactory implements Factory<ThemeDao> {
  private final Provider<LEGOTVDatabase> databaseProvider;

  public StorageDaoFactory(Provider<LEGOTVDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ThemeDao get() {
    // The database is looked up at each call, so constructing the factory never calls the database
    // provider.
    return provideStorageDao(databaseProvider.get());
  }

  public static StorageDaoFactory create(Provider<LEGOTVDatabase> databaseProvider) {
    return new StorageDaoFactory(databaseProvider);
  }

  public static ThemeDao provideStorageDao(LEGOTVDatabase database) {
    return Preconditions.checkNotNull(DatabaseModule.provideFavoritesDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
