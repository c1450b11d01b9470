/*
 * Moves the schema from version 1 to 2 by rebuilding the VideoItem table through a temporary copy.
 */
package com.alnolin.legotv.mobile.storage;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class Migration1To2 extends Migration {
    public Migration1To2() {
        super(1, 2);
    }

    // Rebuilds VideoItem with the new downloaded_time and favorite columns, both starting at 0.
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkParameterIsNotNull(database, "database");
        // A new table is built because the two added columns sit between downloaded and
        // available_from, and SQLite's ADD COLUMN can only append at the end.
        database.execSQL("CREATE TABLE IF NOT EXISTS `VideoItemTemp` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `image` TEXT NOT NULL, `language` TEXT NOT NULL, `length` INTEGER NOT NULL, `source` TEXT NOT NULL, `download_source` TEXT NOT NULL, `downloaded` INTEGER NOT NULL, `downloaded_time` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `available_from` INTEGER NOT NULL, `available_to` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The copy is positional, so the selected columns must follow VideoItemTemp's declared
        // order exactly.
        database.execSQL("INSERT INTO `VideoItemTemp` SELECT `id`,        `title`,        `image`,        `language`,        `length`,        `source`,        `download_source`,        `downloaded`,        0,        0,        `available_from`,        `available_to` FROM `VideoItem`");
        database.execSQL("DROP TABLE IF EXISTS `VideoItem`");
        // The old table is dropped first so that the temporary one can take the VideoItem name.
        database.execSQL("ALTER TABLE `VideoItemTemp` RENAME TO `VideoItem`");
    }
}
