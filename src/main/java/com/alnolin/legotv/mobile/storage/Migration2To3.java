package com.alnolin.legotv.mobile.storage;

import androidx.k.a.Migration;
import androidx.l.a.SupportSQLiteDatabase;

import c.f.b.Intrinsics;

public final class Migration2To3 extends Migration {
    public Migration2To3() {
        super(2, 3);
    }

    @Override
    public void a(SupportSQLiteDatabase database) {
        Intrinsics.b(database, "database");
        // offset is backquoted because OFFSET is an SQL keyword.
        database.c("CREATE TABLE IF NOT EXISTS `FriendItem` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `status` TEXT NOT NULL, `updated` TEXT NOT NULL, `npc_friendship` INTEGER NOT NULL, `offset` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Existing rows need a value for a NOT NULL column, so they get the empty-string default.
        database.c("ALTER TABLE VideoItem ADD COLUMN description TEXT NOT NULL DEFAULT ''");
        database.c("ALTER TABLE RecommendationItem ADD COLUMN description TEXT NOT NULL DEFAULT ''");
    }
}
