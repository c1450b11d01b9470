package com.alnolin.legotv.mobile.storage;

import androidx.k.a.Migration;
import androidx.l.a.SupportSQLiteDatabase;

import c.f.b.Intrinsics;

public final class Migration4To5 extends Migration {
    public Migration4To5() {
        super(4, 5);
    }

    @Override
    public void a(SupportSQLiteDatabase database) {
        Intrinsics.b(database, "database");
        // This step only adds a new table. AUTOINCREMENT stops SQLite from reusing ids of deleted
        // rows, and the image and videoUrl columns may hold NULL.
        database.c("CREATE TABLE IF NOT EXISTS `PromoItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `local` TEXT NOT NULL, `themeLogo` TEXT, `title` TEXT NOT NULL, `backgroundImageForPhone` TEXT, `backgroundImageForTablet` TEXT, `videoUrl` TEXT)");
    }
}
