/*
 * Backs the playlist DAO with Room on SQLite. Items go to the PlaylistItem table through a
 * prepared INSERT OR REPLACE statement inside one transaction. Reads use pooled RoomSQLiteQuery
 * objects that are bound once and wrapped by RxRoom.createFlowable, which reruns the query when
 * the PlaylistItem table is reported as changed. UUID and Uri fields pass through one shared
 * TypeConverters instance in both directions, so the text written for an id is read back by the
 * same converter. Each read builds fresh PlaylistItem objects from the cursor, row by row.
 */
package com.alnolin.legotv.mobile.storage.playlist;

import android.database.Cursor;
import android.net.Uri;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import com.alnolin.legotv.mobile.util.TypeConverters;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class PlaylistItemDaoImpl implements PlaylistItemDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter insertAdapter;

    private final EntityDeletionOrUpdateAdapter deleteAdapter;

    /**
     * Shared by the insert, delete and both read paths, so ids and image Uris are written and
     * parsed the same way.
     */
    private final TypeConverters converter = new TypeConverters();


    public PlaylistItemDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<PlaylistItem>(database) {
            public String createQuery() {
                // The column order here fixes bind indexes 1 to 4 below. On a unique-key conflict
                // SQLite removes the old row and writes the new one, so reloading a playlist
                // overwrites earlier rows instead of failing.
                return "INSERT OR REPLACE INTO `PlaylistItem`(`id`,`title`,`imageUrl`,`language`) VALUES (?,?,?,?)";
            }

            // Bind indexes are 1-based and follow the column list in createQuery; a null from a
            // converter or getter is written as SQL NULL rather than passed to bindString.
            public void bind(SupportSQLiteStatement stmt, PlaylistItem value) {

                String _tmp;
                _tmp = converter.uuidToString(value.getInvariantId());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }

                _tmp = converter.uriToString(value.getImageUrl());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                if (value.getLanguage() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLanguage());
                }
            }
        };

        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<PlaylistItem>(database) {

            public String createQuery() {
                // Matches by id alone, so the title, image and language of the passed item play no
                // part in which row is removed.
                return "DELETE FROM `PlaylistItem` WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, PlaylistItem value) {

                String _tmp;
                _tmp = converter.uuidToString(value.getInvariantId());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
            }
        };
    }

    /**
     * endTransaction() sits in finally so it runs even when insert(items) throws; setTransactionSuccessful() is reached only after every
     * item has gone through the adapter.
     */
    public void insertAll(List<PlaylistItem> items) {
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public Flowable<List<PlaylistItem>> loadByLanguage(String language) {
        // Acquires a pooled statement with one argument slot. The slot is bound now, before the
        // Flowable exists, so every rerun of the query uses the same language.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PlaylistItem WHERE language = ?", 1);
        int _argIndex = 1;
        if (language == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, language);
        }

        // The table name array is what RxRoom watches: a write to PlaylistItem, such as insertAll,
        // triggers call again and a new list is emitted.
        return RxRoom.createFlowable(this.database, new String[]{"PlaylistItem"}, new Callable<List<PlaylistItem>>() {

            public List<PlaylistItem> call() throws Exception {
                final Cursor _cursor = database.query(_statement);
                try {
                    // Column positions are looked up by name once per run; a missing column throws
                    // IllegalArgumentException before any row is read.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
                    final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
                    // Sized to the row count; with no matching rows the loop never runs and an
                    // empty list is returned.
                    final List<PlaylistItem> _result = new ArrayList<PlaylistItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final UUID _tmpInvariantId;
                        final String _tmpInvariantId_ = _cursor.getString(_cursorIndexOfId);
                        _tmpInvariantId = converter.stringToUuid(_tmpInvariantId_);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final Uri _tmpImageUrl;
                        final String _tmpImageUrl_ = _cursor.getString(_cursorIndexOfImageUrl);
                        _tmpImageUrl = converter.stringToUri(_tmpImageUrl_);
                        final String _tmpLanguage;
                        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                        final PlaylistItem _item;
                        _item = new PlaylistItem(_tmpInvariantId, _tmpTitle, _tmpImageUrl, _tmpLanguage);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally, so the cursor is freed even when a converter or the
                    // PlaylistItem constructor throws mid-loop.
                    _cursor.close();
                }
            }

            protected void finalize() {
                // Returns the statement to Room's pool only when this callable is garbage
                // collected, because each rerun of call needs the bound statement.
                _statement.release();
            }
        });
    }

    public Flowable<PlaylistItem> loadByIdAndLanguage(UUID invariantId, String language) {
        // The placeholders list language first and id second, which is why language is bound at
        // index 1 and the converted id at 2; LIMIT 1 keeps at most one row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PlaylistItem WHERE language = ? AND id = ? LIMIT 1", 2);
        int _argIndex = 1;
        if (language == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, language);
        }
        _argIndex = 2;

        String _tmp;
        _tmp = converter.uuidToString(invariantId);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }


        return RxRoom.createFlowable(this.database, new String[]{"PlaylistItem"}, new Callable<PlaylistItem>() {

            public PlaylistItem call() throws Exception {
                // Stays null when moveToFirst finds no row, so a missing id, or an id stored under
                // another language, yields null instead of an item.
                PlaylistItem _result = null;
                final Cursor _cursor = database.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
                    final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
                    if (_cursor.moveToFirst()) {
                        final UUID _tmpInvariantId;
                        final String _tmpInvariantId_ = _cursor.getString(_cursorIndexOfId);
                        _tmpInvariantId = converter.stringToUuid(_tmpInvariantId_);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final Uri _tmpImageUrl;
                        final String _tmpImageUrl_ = _cursor.getString(_cursorIndexOfImageUrl);
                        _tmpImageUrl = converter.stringToUri(_tmpImageUrl_);
                        final String _tmpLanguage;
                        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                        _result = new PlaylistItem(_tmpInvariantId, _tmpTitle, _tmpImageUrl, _tmpLanguage);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            protected void finalize() {
                _statement.release();
            }
        });
    }
}
