/*
 * Declares the app's Room database as an abstract class with six DAO getters, and keeps one
 * instance of each schema migration from version 1 through 5. The migrations are built once in
 * static fields and reached through the Companion getters, so any caller registering them receives
 * the same objects.
 */
package com.alnolin.legotv.mobile.storage;

import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.alnolin.legotv.mobile.storage.friends.FriendDao;
import com.alnolin.legotv.mobile.storage.playlist.PlaylistItemDao;
import com.alnolin.legotv.mobile.storage.promo.PromoItemDao;
import com.alnolin.legotv.mobile.storage.recommendation.RecommendationItemDao;
import com.alnolin.legotv.mobile.storage.theme.ThemeDao;
import com.alnolin.legotv.mobile.storage.video.VideoStorage;

public abstract class LEGOTVDatabase extends RoomDatabase {
    /**
     * The Companion's getters only read the static migration fields, so repeated calls return the
     * same instances.
     */
    public static final Companion Companion = new Companion(null);
    private static final Migration1To2 migration1To2 = new Migration1To2();
    private static final Migration2To3 migration2To3 = new Migration2To3();
    private static final Migration3To4 migration3To4 = new Migration3To4();
    private static final Migration4To5 migration4To5 = new Migration4To5();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Migration1To2 getMigration1To2() {
            return LEGOTVDatabase.migration1To2;
        }

        public final Migration2To3 getMigration2To3() {
            return LEGOTVDatabase.migration2To3;
        }

        public final Migration3To4 getMigration3To4() {
            return LEGOTVDatabase.migration3To4;
        }

        public final Migration4To5 getMigration4To5() {
            return LEGOTVDatabase.migration4To5;
        }
    }

    /**
     * Getter names do not line up with their types: getDownloadDao returns PromoItemDao and
     * getPromoDao returns ThemeDao, so pick by return type.
     */
    public abstract PlaylistItemDao getContentDao();

    public abstract PromoItemDao getDownloadDao();

    public abstract FriendDao getFriendDao();

    public abstract RecommendationItemDao getRecommendationDao();

    public abstract ThemeDao getPromoDao();

    public abstract VideoStorage getVideoItemDao();
}
