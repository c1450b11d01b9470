package com.alnolin.legotv.mobile.storage.friends;

import android.database.Cursor;

import androidx.k.EntityDeletionOrUpdateAdapter;
import androidx.k.EntityInsertionAdapter;
import androidx.k.RoomDatabase;
import androidx.k.RoomSQLiteQuery;
import androidx.k.RxRoom;
import androidx.k.SharedSQLiteStatement;
import androidx.l.a.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FriendDaoImpl extends FriendDao {

    private final RoomDatabase database;

    private final EntityInsertionAdapter insertionAdapter;

    private final EntityDeletionOrUpdateAdapter deletionAdapter;

    private final SharedSQLiteStatement clearAllStatement;

    /**
     * All statements are built once here and reused on every call.
     */
    public FriendDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<FriendItem>(database) {

            @Override
            public void a(SupportSQLiteStatement stmt, FriendItem value) {

                FriendItem inst = value;

                // Indexes 1 to 6 follow the column list of the INSERT below. Reordering only one
                // side shifts values into the wrong columns.
                String id = inst.getId();
                if (id == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, id);
                }

                String title = inst.getTitle();
                if (title == null) {
                    stmt.a(2);
                } else {
                    stmt.a(2, title);
                }

                String status = inst.getStatus();
                if (status == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, status);
                }

                String timestamp = inst.getTimestamp();
                if (timestamp == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, timestamp);
                }

                // Stored as 1 or 0. Reading treats any non-zero value as true.
                stmt.a(5, (long) (inst.getHasNpcFriend() ? 1 : 0));

                String offset = inst.getOffset();
                if (offset == null) {
                    stmt.a(6);
                } else {
                    stmt.a(6, offset);
                }
            }

            @Override
            public String a() {
                // With OR REPLACE, a later item with the same id overwrites the earlier row, even
                // within the same list.
                return "INSERT OR REPLACE INTO `FriendItem`(`id`,`name`,`status`,`updated`,`npc_friendship`,`offset`) VALUES (?,?,?,?,?,?)";
            }

        };

        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<FriendItem>(database) {

            @Override
            public void a(SupportSQLiteStatement stmt, FriendItem value) {
                String id = value.getId();
                if (id == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, id);
                }
            }

            @Override
            public String a() {
                return "DELETE FROM `FriendItem` WHERE `id` = ?";
            }

        };

        this.clearAllStatement = new SharedSQLiteStatement(database) {

            @Override
            public String a() {
                return "DELETE FROM FriendItem";
            }

        };
    }

    @Override
    public void insertAll(List<FriendItem> friendItem) {
        // The whole list goes through one f/i/g sequence. g runs even when insertion throws, and i
        // is reached only if the insertion call returns normally.
        this.database.f();
        try {
            this.insertionAdapter.a(friendItem);
            this.database.i();
        } finally {
            this.database.g();
        }
    }

    @Override
    public void deleteAll() {
        // The statement is taken before the try and handed back in finally after g, so it is
        // returned even when the delete throws.
        SupportSQLiteStatement stmt = clearAllStatement.c();
        database.f();
        try {
            stmt.a();
            database.i();
        } finally {
            database.g();
            clearAllStatement.a(stmt);
        }
    }

    @Override
    public b.a.d_2<List<FriendItem>> getFriends() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.a("SELECT * FROM FriendItem", 0);
        // The table array lists FriendItem, the only table this query reads.
        return RxRoom.a(database, new String[]{"FriendItem"},
                new Callable<List<FriendItem>>() {
                    @Override
                    public List<FriendItem> call() throws Exception {

                        final Cursor cursor = database.a(statement);
                        try {
                            // Columns are found by name, so the column order of SELECT * does not
                            // matter. A missing column throws IllegalArgumentException.
                            final int columnId = cursor.getColumnIndexOrThrow("id");
                            final int columnTitle = cursor.getColumnIndexOrThrow("name");
                            final int columnStatus = cursor.getColumnIndexOrThrow("status");
                            final int columnTimeStamp = cursor.getColumnIndexOrThrow("updated");
                            final int columnHasNpcFriend = cursor.getColumnIndexOrThrow("npc_friendship");
                            final int columnOffset = cursor.getColumnIndexOrThrow("offset");

                            // Sized to the row count. An empty table gives an empty list, not
                            // null.
                            final List<FriendItem> result = new ArrayList<FriendItem>(cursor.getCount());

                            while (cursor.moveToNext()) {
                                // The name column fills title and the updated column fills
                                // timestamp.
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
                            // The cursor is closed in finally, so a row that fails to map does not
                            // leave it open.
                            cursor.close();

                        }

                    }

                    @Override
                    protected void finalize() {
                        statement.a();
                    }

                }
        );
    }

}
