/*
 * Declares the friend-table operations: clear every row, watch the full list as a Flowable, and
 * insert a batch.
 */
package com.alnolin.legotv.mobile.storage.friends;

import java.util.List;

public abstract class FriendDao {

    public abstract void deleteAll();

    public abstract io.reactivex.Flowable<List<FriendItem>> getFriends();

    public abstract void insertAll(List<FriendItem> list);
}
