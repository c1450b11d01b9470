/*
 * Supplies PlaylistItemDao by reading a LEGOTVDatabase from its provider and returning the
 * database's getContentDao() result via DatabaseModule.provideProfileDao.
 */
package com.alnolin.legotv.mobile.di.provider;

import com.alnolin.legotv.mobile.storage.LEGOTVDatabase;
import com.alnolin.legotv.mobile.storage.playlist.PlaylistItemDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProfileDaoFactory implements Factory<PlaylistItemDao> {
    private final Provider<LEGOTVDatabase> databaseProvider;

    @Override
    public PlaylistItemDao get() {
        return createInstance();
    }

    public ProfileDaoFactory(Provider<LEGOTVDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public PlaylistItemDao createInstance() {
        // The database is requested at call time, not at construction, so creating this factory
        // does not open the database.
        return provideProfileDao(this.databaseProvider.get());
    }

    public static ProfileDaoFactory create(Provider<LEGOTVDatabase> databaseProvider) {
        return new ProfileDaoFactory(databaseProvider);
    }

    public static PlaylistItemDao provideProfileDao(LEGOTVDatabase database) {
        // checkNotNull makes a null DAO fail here rather than at the injection site.
        return Preconditions.checkNotNull(DatabaseModule.provideProfileDao(database), "Cannot return null from a non-@Nullable @Provides method");
    }
}
