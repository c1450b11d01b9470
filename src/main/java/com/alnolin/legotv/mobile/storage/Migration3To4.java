/*
 * Moves the schema from version 3 to 4 by adding a nullable playlist_id column to VideoItem, so
 * existing rows hold NULL there.
 */
package com.alnolin.legotv.mobile.storage;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class Migration3To4 extends Migration {
    public Migration3To4() {
        super(3, 4);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkParameterIsNotNull(database, "database");
        database.execSQL("ALTER TABLE VideoItem ADD COLUMN playlist_id TEXT");
    }
}
