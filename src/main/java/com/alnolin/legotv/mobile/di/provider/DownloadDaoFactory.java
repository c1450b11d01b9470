/*
 * Supplies PromoItemDao by taking a LEGOTVDatabase from its provider and returning that database's
 * getDownloadDao() result through DatabaseModule.provideDownloadDao.
 */
package com.alnolin.legotv.mobile.di.provider;

import com.alnolin.legotv.mobile.storage.LEGOTVDatabase;
import com.alnolin.legotv.mobile.storage.promo.PromoItemDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DownloadDaoFactory implements Factory<PromoItemDao> {
    private final Provider<LEGOTVDatabase> databaseProvider;

    @Override
    public PromoItemDao get() {
        return createInstance();
    }

    public DownloadDaoFactory(Provider<LEGOTVDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public PromoItemDao createInstance() {
        // The database provider is resolved on every call, so the DAO comes from whichever
        // database instance that provider returns at the time.
        return provideDownloadDao(this.databaseProvider.get());
    }

    public static DownloadDaoFactory create(Provider<LEGOTVDatabase> databaseProvider) {
        return new DownloadDaoFactory(databaseProvider);
    }

    public static PromoItemDao provideDownloadDao(LEGOTVDatabase database) {
        // A null DAO is rejected here with a NullPointerException.
        return Preconditions.checkNotNull(DatabaseModule.provideDownloadDao(database), "Cannot return null from a non-@Nullable @Provides method");
    }
}
