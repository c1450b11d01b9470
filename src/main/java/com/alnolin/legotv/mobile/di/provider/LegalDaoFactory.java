/*
 * Supplies a RecommendationItemDao: it takes the database from its provider, passes it to
 * DatabaseModule.provideHistoryDao, then checks the result is non-null.
 */
package com.alnolin.legotv.mobile.di.provider;

import com.alnolin.legotv.mobile.storage.LEGOTVDatabase;
import com.alnolin.legotv.mobile.storage.recommendation.RecommendationItemDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LegalDaoFactory implements Factory<RecommendationItemDao> {
  private final Provider<LEGOTVDatabase> databaseProvider;

  public LegalDaoFactory(Provider<LEGOTVDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RecommendationItemDao get() {
    // The database is requested on every call, so the DAO comes from whichever database instance
    // the provider returns at that moment.
    return provideLegalDao(databaseProvider.get());
  }

  public static LegalDaoFactory create(Provider<LEGOTVDatabase> databaseProvider) {
    return new LegalDaoFactory(databaseProvider);
  }

  public static RecommendationItemDao provideLegalDao(LEGOTVDatabase database) {
    return Preconditions.checkNotNull(DatabaseModule.provideHistoryDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
