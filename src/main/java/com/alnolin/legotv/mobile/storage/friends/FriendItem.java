/*
 * Holds one friend row as an immutable value: five strings and the flag that FriendDaoImpl writes
 * to and reads from the FriendItem table. The constructor rejects null for every string, and
 * equals, hashCode and toString all cover the six fields.
 */
package com.alnolin.legotv.mobile.storage.friends;

import kotlin.jvm.internal.Intrinsics;

public final class FriendItem {

    private final String id;

    private final String title;

    private final String status;

    private final String timestamp;

    private final boolean hasNpcFriend;

    private final String offset;

    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    public final boolean getHasNpcFriend() {
        return this.hasNpcFriend;
    }

    public final String getOffset() {
        return this.offset;
    }

    /**
     * The five strings are checked in turn and the first null throws, naming that parameter; the
     * boolean needs no check.
     */
    public FriendItem(String id, String title, String status, String timestamp, boolean hasNpcFriend, String offset) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(status, "status");
        Intrinsics.checkParameterIsNotNull(timestamp, "timestamp");
        Intrinsics.checkParameterIsNotNull(offset, "offset");
        this.id = id;
        this.title = title;
        this.status = status;
        this.timestamp = timestamp;
        this.hasNpcFriend = hasNpcFriend;
        this.offset = offset;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FriendItem) {
                FriendItem friendItem = (FriendItem) obj;
                // The four leading strings are compared first, and the flag and offset are checked
                // only when all four match.
                if (Intrinsics.areEqual((Object) this.id, (Object) friendItem.id) && Intrinsics.areEqual((Object) this.title, (Object) friendItem.title) && Intrinsics.areEqual((Object) this.status, (Object) friendItem.status) && Intrinsics.areEqual((Object) this.timestamp, (Object) friendItem.timestamp)) {
                    if (!(this.hasNpcFriend == friendItem.hasNpcFriend) || !Intrinsics.areEqual((Object) this.offset, (Object) friendItem.offset)) {
                        return false;
                    }
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String id = this.id;
        int offsetHash = 0;
        // Each step adds a field's hash to the running total and multiplies by 31, with null
        // counting as 0 and the flag as 1 or 0. For example, with every string empty and
        // hasNpcFriend true, the total stays 0 through timestamp and then becomes (0 + 1) * 31 =
        // 31. Adding offset's hash of 0 returns 31.
        int idHash = (id != null ? id.hashCode() : 0) * 31;
        String title = this.title;
        int titleHash = (idHash + (title != null ? title.hashCode() : 0)) * 31;
        String status = this.status;
        int statusHash = (titleHash + (status != null ? status.hashCode() : 0)) * 31;
        String timestamp = this.timestamp;
        int timestampHash = (statusHash + (timestamp != null ? timestamp.hashCode() : 0)) * 31;
        boolean hasNpcFriend = this.hasNpcFriend;
        if (hasNpcFriend) {
            hasNpcFriend = true;
        }
        int npcFriendHash = (timestampHash + (hasNpcFriend ? 1 : 0)) * 31;
        String offset = this.offset;
        if (offset != null) {
            offsetHash = offset.hashCode();
        }
        return npcFriendHash + offsetHash;
    }

    @Override
    public String toString() {
        return "FriendItem(id=" + this.id + ", title=" + this.title + ", status=" + this.status + ", timestamp=" + this.timestamp + ", hasNpcFriend=" + this.hasNpcFriend + ", offset=" + this.offset + ")";
    }
}
