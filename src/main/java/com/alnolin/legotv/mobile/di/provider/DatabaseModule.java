/*
 * Holds the static provision logic for local storage: provideDatabase opens the Room database, and
 * each DAO method takes that database and returns one of its accessors. A database must therefore
 * exist before any DAO is provided. INSTANCE and the private constructor leave exactly one
 * instance of the class.
 */
package com.alnolin.legotv.mobile.di.provider;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.alnolin.legotv.mobile.storage.LEGOTVDatabase;
import com.alnolin.legotv.mobile.storage.friends.FriendDao;
import com.alnolin.legotv.mobile.storage.promo.PromoItemDao;
import com.alnolin.legotv.mobile.storage.recommendation.RecommendationItemDao;
import com.alnolin.legotv.mobile.storage.theme.ThemeDao;
import com.alnolin.legotv.mobile.storage.playlist.PlaylistItemDao;
import com.alnolin.legotv.mobile.storage.video.VideoStorage;

public final class DatabaseModule {

    public static final DatabaseModule INSTANCE = new DatabaseModule();

    private DatabaseModule() {
    }

    public static final LEGOTVDatabase provideDatabase(Context context) {
        // Each call builds a new Room database object. allowMainThreadQueries stops Room from
        // throwing when the database is used on the UI thread. The four migrations chain versions
        // 1 through 5, so a version 3 database on disk runs the 3-to-4 step and then the 4-to-5
        // step.
        RoomDatabase build = Room.databaseBuilder(context, LEGOTVDatabase.class, "lego-tv-database").allowMainThreadQueries().addMigrations(LEGOTVDatabase.Companion.getMigration1To2(), LEGOTVDatabase.Companion.getMigration2To3(), LEGOTVDatabase.Companion.getMigration3To4(), LEGOTVDatabase.Companion.getMigration4To5()).build();
        // build() was stored as RoomDatabase, so this cast restores the concrete type. It holds
        // because the builder was given LEGOTVDatabase.class.
        return (LEGOTVDatabase) build;
    }

    public static final PlaylistItemDao provideProfileDao(LEGOTVDatabase database) {
        return database.getContentDao();
    }

    public static final ThemeDao provideFavoritesDao(LEGOTVDatabase database) {
        return database.getPromoDao();
    }

    public static final VideoStorage provideVideoDao(LEGOTVDatabase database) {
        return database.getVideoItemDao();
    }

    public static final RecommendationItemDao provideHistoryDao(LEGOTVDatabase database) {
        return database.getRecommendationDao();
    }

    public static final FriendDao provideWatchlistDao(LEGOTVDatabase database) {
        return database.getFriendDao();
    }

    public static final PromoItemDao provideDownloadDao(LEGOTVDatabase database) {
        return database.getDownloadDao();
    }
}
