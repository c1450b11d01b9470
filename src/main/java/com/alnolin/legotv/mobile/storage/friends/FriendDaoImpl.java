/*
 * Implements FriendDao over a RoomDatabase with prepared SQL. insertAll binds each FriendItem into
 * an INSERT OR REPLACE statement, and deleteAll runs a shared DELETE of every row; both wrap their
 * work in a transaction. getFriends returns a Flowable that runs a SELECT of the whole table
 * through RxRoom and runs it again whenever FriendItem changes, so writes from the other two
 * methods reach its subscribers. SQL column names differ from the Java fields: title is stored as
 * name and timestamp as updated.
 */
package com.alnolin.legotv.mobile.storage.friends;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FriendDaoImpl extends FriendDao {

    private final RoomDatabase database;

    private final EntityInsertionAdapter insertionAdapter;

    private final EntityDeletionOrUpdateAdapter deletionAdapter;

    /**
     * One compiled DELETE is shared across calls; deleteAll must acquire it before use and release
     * it afterwards.
     */
    private final SharedSQLiteStatement clearAllStatement;

    public FriendDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<FriendItem>(database) {

            @Override
            public void bind(SupportSQLiteStatement stmt, FriendItem value) {

                FriendItem inst = value;

                String id = inst.getId();
                if (id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, id);
                }

                String title = inst.getTitle();
                if (title == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, title);
                }

                String status = inst.getStatus();
                if (status == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, status);
                }

                String timestamp = inst.getTimestamp();
                if (timestamp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, timestamp);
                }

                // The boolean is stored as 1 or 0, and getFriends reads any nonzero value back as
                // true.
                stmt.bindLong(5, (long) (inst.getHasNpcFriend() ? 1 : 0));

                String offset = inst.getOffset();
                if (offset == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, offset);
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes a row with an existing id overwrite the old one instead of
                // failing, so if a list holds one id twice the later item wins.
                return "INSERT OR REPLACE INTO `FriendItem`(`id`,`name`,`status`,`updated`,`npc_friendship`,`offset`) VALUES (?,?,?,?,?,?)";
            }

        };

        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<FriendItem>(database) {

            @Override
            public void bind(SupportSQLiteStatement stmt, FriendItem value) {
                String id = value.getId();
                if (id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, id);
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `FriendItem` WHERE `id` = ?";
            }

        };

        this.clearAllStatement = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                return "DELETE FROM FriendItem";
            }

        };
    }

    @Override
    public void insertAll(List<FriendItem> friendItem) {
        // The whole list goes through one begin/successful/end sequence. endTransaction runs even when insertion throws, and setTransactionSuccessful
        // is reached only if the insertion call returns normally.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(friendItem);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it is handed back for reuse even when the delete throws.
        SupportSQLiteStatement stmt = clearAllStatement.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearAllStatement.release(stmt);
        }
    }

    @Override
    public io.reactivex.Flowable<List<FriendItem>> getFriends() {
        // The query has no placeholders, so the second argument is 0, and this one query object is
        // reused by every re-run of the Flowable.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM FriendItem", 0);
        // Listing FriendItem makes the Flowable re-run call after any change to that table, such
        // as a deleteAll followed by insertAll.
        return RxRoom.createFlowable(database, new String[]{"FriendItem"},
                new Callable<List<FriendItem>>() {
                    @Override
                    public List<FriendItem> call() throws Exception {

                        final Cursor cursor = database.query(statement);
                        try {
                            // Indexes are looked up by name once per run, so the column order in
                            // the table does not matter; a missing column throws
                            // IllegalArgumentException.
                            final int columnId = cursor.getColumnIndexOrThrow("id");
                            final int columnTitle = cursor.getColumnIndexOrThrow("name");
                            final int columnStatus = cursor.getColumnIndexOrThrow("status");
                            final int columnTimeStamp = cursor.getColumnIndexOrThrow("updated");
                            final int columnHasNpcFriend = cursor.getColumnIndexOrThrow("npc_friendship");
                            final int columnOffset = cursor.getColumnIndexOrThrow("offset");

                            final List<FriendItem> result = new ArrayList<FriendItem>(cursor.getCount());

                            while (cursor.moveToNext()) {
                                // Arguments follow the FriendItem constructor order, and a NULL in
                                // any text column reaches that constructor and makes it throw.
                                final FriendItem friendItem = new FriendItem(
                                        cursor.getString(columnId),
                                        cursor.getString(columnTitle),
                                        cursor.getString(columnStatus),
                                        cursor.getString(columnTimeStamp),
                                        (cursor.getInt(columnHasNpcFriend) != 0),
                                        cursor.getString(columnOffset));
                                result.add(friendItem);
                            }
                            return result;

                        } finally {
                            // Closing in finally releases the cursor even when a read or
                            // constructor call throws.
                            cursor.close();

                        }

                    }

                    @Override
                    protected void finalize() {
                        statement.release();
                    }

                }
        );
    }

}
