package com.alnolin.legotv.mobile.storage.friends;

import java.util.List;

public abstract class FriendDao {

    public abstract void deleteAll();

    public abstract b.a.d_2<List<FriendItem>> getFriends();

    /**
     * A row whose id already exists is replaced, not duplicated.
     */
    public abstract void insertAll(List<FriendItem> list);
}
