/*
 * Supplies FriendDao by taking a LEGOTVDatabase from its provider and returning the database's
 * getFriendDao() result through DatabaseModule.provideWatchlistDao.
 */
package com.alnolin.legotv.mobile.di.provider;

import com.alnolin.legotv.mobile.storage.LEGOTVDatabase;
import com.alnolin.legotv.mobile.storage.friends.FriendDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WatchlistDaoFactory implements Factory<FriendDao> {
    private final Provider<LEGOTVDatabase> databaseProvider;

    @Override
    public FriendDao get() {
        return createInstance();
    }

    public WatchlistDaoFactory(Provider<LEGOTVDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public FriendDao createInstance() {
        // Each get() asks the provider for the database again, so the DAO belongs to whatever
        // instance the provider returns at that moment.
        return provideWatchlistDao(this.databaseProvider.get());
    }

    public static WatchlistDaoFactory create(Provider<LEGOTVDatabase> databaseProvider) {
        return new WatchlistDaoFactory(databaseProvider);
    }

    public static FriendDao provideWatchlistDao(LEGOTVDatabase database) {
        // A null DAO fails fast with a NullPointerException carrying this message.
        return Preconditions.checkNotNull(DatabaseModule.provideWatchlistDao(database), "Cannot return null from a non-@Nullable @Provides method");
    }
}
