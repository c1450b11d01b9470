/*
 * Moves the schema from version 4 to 5 by creating the PromoItem table. Its integer id is assigned
 * by SQLite, only local and title must be non-null, and IF NOT EXISTS leaves an existing table as
 * it is.
 */
package com.alnolin.legotv.mobile.storage;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class Migration4To5 extends Migration {
    public Migration4To5() {
        super(4, 5);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkParameterIsNotNull(database, "database");
        database.execSQL("CREATE TABLE IF NOT EXISTS `PromoItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `local` TEXT NOT NULL, `themeLogo` TEXT, `title` TEXT NOT NULL, `backgroundImageForPhone` TEXT, `backgroundImageForTablet` TEXT, `videoUrl` TEXT)");
    }
}
