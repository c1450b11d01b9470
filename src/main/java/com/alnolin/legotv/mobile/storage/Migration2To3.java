/*
 * Moves the schema from version 2 to 3 by adding the FriendItem table, which FriendDaoImpl reads
 * and writes, and a description column on VideoItem and RecommendationItem.
 */
package com.alnolin.legotv.mobile.storage;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class Migration2To3 extends Migration {
    public Migration2To3() {
        super(2, 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkParameterIsNotNull(database, "database");
        database.execSQL("CREATE TABLE IF NOT EXISTS `FriendItem` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `status` TEXT NOT NULL, `updated` TEXT NOT NULL, `npc_friendship` INTEGER NOT NULL, `offset` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // SQLite needs a default when a NOT NULL column is added, so rows already present get an
        // empty description.
        database.execSQL("ALTER TABLE VideoItem ADD COLUMN description TEXT NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE RecommendationItem ADD COLUMN description TEXT NOT NULL DEFAULT ''");
    }
}
