package com.alnolin.legotv.mobile.storage;

import androidx.k.a.Migration;
import androidx.l.a.SupportSQLiteDatabase;

import c.f.b.Intrinsics;

public final class Migration3To4 extends Migration {
    public Migration3To4() {
        super(3, 4);
    }

    @Override
    public void a(SupportSQLiteDatabase database) {
        Intrinsics.b(database, "database");
        // The column is nullable with no default, so every existing video row gets NULL.
        database.c("ALTER TABLE VideoItem ADD COLUMN playlist_id TEXT");
    }
}
