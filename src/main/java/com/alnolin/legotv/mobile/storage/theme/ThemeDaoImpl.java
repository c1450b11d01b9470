/*
 * Implements ThemeDao over a Room database by hand. An insertion adapter maps ThemeItem fields to
 * the five ThemeItem columns, and each query binds its arguments into a RoomSQLiteQuery and wraps
 * a cursor read in RxRoom.createFlowable. That Flowable watches the ThemeItem table, so an
 * insertThemes call makes the reads run again and subscribers get fresh rows. UUIDs and Uris cross
 * the SQL boundary as strings through one shared TypeConverters instance. The adapters and both
 * queries use the same column names, so a schema change must touch each of them.
 */
package com.alnolin.legotv.mobile.storage.theme;

import android.database.Cursor;
import android.net.Uri;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alnolin.legotv.mobile.util.TypeConverters;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

public final class ThemeDaoImpl implements ThemeDao {
    /**
     * One converter instance serves both adapters and both queries, turning UUID and Uri values to
     * and from their stored string form.
     */
    private final TypeConverters converters = new TypeConverters();
    private final RoomDatabase db;
    private final EntityInsertionAdapter insertionAdapter;
    private final EntityDeletionOrUpdateAdapter deletionAdapter;

    /**
     * All items are inserted between beginTransaction() and endTransaction(), with endTransaction() in finally so it runs even when the
     * insert throws. setTransactionSuccessful() is reached only after the whole list was inserted.
     */
    public void insertThemes(List<ThemeItem> list) {
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(list);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    public ThemeDaoImpl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<ThemeItem>(roomDatabase) {

            public String createQuery() {
                // When an inserted row conflicts with an existing one on a key, SQLite removes the
                // old row and inserts the new one instead of failing, so a refreshed list
                // overwrites stored themes.
                return "INSERT OR REPLACE INTO `ThemeItem`(`id`,`language`,`title`,`imageUrl`,`boxLogo`) VALUES (?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement statement, ThemeItem themeItem) {
                // Bind indexes are 1-based and follow the column order in the INSERT text: 1 id, 2
                // language, 3 title, 4 imageUrl, 5 boxLogo.
                String uuidToString = ThemeDaoImpl.this.converters.uuidToString(themeItem.getInvariantId());
                // Each null value is bound with bindNull, never passed to bindString; the same
                // pattern repeats for every column below.
                if (uuidToString == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, uuidToString);
                }
                if (themeItem.getLanguage() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, themeItem.getLanguage());
                }
                if (themeItem.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, themeItem.getTitle());
                }
                String uriToString = ThemeDaoImpl.this.converters.uriToString(themeItem.getImageUrl());
                if (uriToString == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, uriToString);
                }
                String uriToString2 = ThemeDaoImpl.this.converters.uriToString(themeItem.getBoxLogo());
                if (uriToString2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, uriToString2);
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ThemeItem>(roomDatabase) {

            public String createQuery() {
                // Matches on id alone, so the bind below needs only the converted UUID.
                return "DELETE FROM `ThemeItem` WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement statement, ThemeItem themeItem) {
                String uuidToString = ThemeDaoImpl.this.converters.uuidToString(themeItem.getInvariantId());
                if (uuidToString == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, uuidToString);
                }
            }
        };
    }

    @org.jetbrains.annotations.NotNull
    public io.reactivex.Flowable<java.util.List<ThemeItem>> getThemesByLanguage(@org.jetbrains.annotations.NotNull
    java.lang.String language) {
        // The second argument is the placeholder count; acquire hands out a pooled query object
        // that has to be released later.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ThemeItem WHERE language = ?", 1);
        if (language == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, language);
        }
        // The table name list tells RxRoom which invalidations run the callable again; each run
        // opens a new cursor on the same bound query.
        return RxRoom.createFlowable(this.db, new String[]{"ThemeItem"}, new Callable<java.util.List<ThemeItem>>() {

            protected void finalize() {
                // The bound query goes back to Room's pool only when this callable is
                // garbage-collected, because every new run of call() still needs it.
                query.release();
            }

            @org.jetbrains.annotations.NotNull
            public List<ThemeItem> queryThemes() {
                Cursor cursor = ThemeDaoImpl.this.db.query(query);
                try {
                    // Column indexes are found by name once per run, before the loop;
                    // getColumnIndexOrThrow throws if a column is missing instead of returning -1.
                    int idIndex = cursor.getColumnIndexOrThrow("id");
                    int languageIndex = cursor.getColumnIndexOrThrow("language");
                    int titleIndex = cursor.getColumnIndexOrThrow("title");
                    int imageUrlIndex = cursor.getColumnIndexOrThrow("imageUrl");
                    int boxLogoIndex = cursor.getColumnIndexOrThrow("boxLogo");
                    // Presized to the row count; an empty result gives an empty list, not null.
                    List<ThemeItem> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        UUID stringToUuid = ThemeDaoImpl.this.converters.stringToUuid(cursor.getString(idIndex));
                        String itemLanguage = cursor.getString(languageIndex);
                        String title = cursor.getString(titleIndex);
                        Uri stringToUri = ThemeDaoImpl.this.converters.stringToUri(cursor.getString(imageUrlIndex));
                        arrayList.add(new ThemeItem(stringToUuid, itemLanguage, title, stringToUri, ThemeDaoImpl.this.converters.stringToUri(cursor.getString(boxLogoIndex))));
                    }
                    return arrayList;
                } finally {
                    // Closing in finally frees the cursor even when a row fails, for example when
                    // a NULL title column trips ThemeItem's non-null check.
                    cursor.close();
                }
            }

            @Override
            public List<ThemeItem> call() throws Exception {
                return queryThemes();
            }
        });
    }

    @org.jetbrains.annotations.NotNull
    public io.reactivex.Flowable<ThemeItem> getTheme(@org.jetbrains.annotations.NotNull
    java.util.UUID themeId, @org.jetbrains.annotations.NotNull
    java.lang.String locale) {
        // Placeholder 1 is language and 2 is id, in the same order as the binds below; LIMIT 1
        // keeps at most one row.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ThemeItem WHERE language = ? AND id = ? LIMIT 1", 2);
        if (locale == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, locale);
        }
        String uuidToString = this.converters.uuidToString(themeId);
        if (uuidToString == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, uuidToString);
        }

        return RxRoom.createFlowable(this.db, new String[]{"ThemeItem"}, new Callable<ThemeItem>() {

            protected void finalize() {
                query.release();
            }

            @org.jetbrains.annotations.Nullable
            public ThemeItem queryTheme() {
                ThemeItem themeItem;
                Cursor cursor = ThemeDaoImpl.this.db.query(query);
                try {
                    int idIndex = cursor.getColumnIndexOrThrow("id");
                    int languageIndex = cursor.getColumnIndexOrThrow("language");
                    int titleIndex = cursor.getColumnIndexOrThrow("title");
                    int imageUrlIndex = cursor.getColumnIndexOrThrow("imageUrl");
                    int boxLogoIndex = cursor.getColumnIndexOrThrow("boxLogo");
                    // moveToFirst is false when no row matches, and the method then returns null
                    // instead of throwing.
                    if (cursor.moveToFirst()) {
                        themeItem = new ThemeItem(ThemeDaoImpl.this.converters.stringToUuid(cursor.getString(idIndex)), cursor.getString(languageIndex), cursor.getString(titleIndex), ThemeDaoImpl.this.converters.stringToUri(cursor.getString(imageUrlIndex)), ThemeDaoImpl.this.converters.stringToUri(cursor.getString(boxLogoIndex)));
                    } else {
                        themeItem = null;
                    }
                    return themeItem;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public ThemeItem call() throws Exception {
                return queryTheme();
            }
        });
    }
}
