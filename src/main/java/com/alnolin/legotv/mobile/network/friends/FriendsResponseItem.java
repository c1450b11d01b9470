/*
 * Holds one friend entry from the accepted-friends page. Gson fills it from capitalised JSON
 * members, and read-only getters expose each value. Equality, hashing and printing use all six
 * fields, so two entries match only when every value, Offset included, is the same.
 */
package com.alnolin.legotv.mobile.network.friends;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class FriendsResponseItem {

    @SerializedName("UserId")
    private String userId;
    @SerializedName("DisplayName")
    private String displayName;
    @SerializedName("Status")
    private String status;
    /**
     * Kept as the raw string from the JSON; nothing here parses it into a time.
     */
    @SerializedName("Updated")
    private String updated;
    /**
     * Stays false when the JSON omits the member.
     */
    @SerializedName("NpcFriendship")
    private boolean npcFriendship;
    @SerializedName("Offset")
    private String offset;

    public final String getUserId() {
        return this.userId;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getUpdated() {
        return this.updated;
    }

    public final boolean getNpcFriendship() {
        return this.npcFriendship;
    }

    public final String getOffset() {
        return this.offset;
    }

    @Override
    public String toString() {
        // The printed labels differ from the field and JSON names, for example userId shows as id
        // and npcFriendship as hasNpcFriend, so log text cannot be matched to JSON keys by name.
        return "FriendsResponseItem(id=" + userId
                + ", name=" + displayName
                + ", status=" + status
                + ", updateTimestamp=" + updated
                + ", hasNpcFriend=" + npcFriendship
                + ", offset=" + offset
                + ")";
    }

    @Override
    public int hashCode() {
        int result = userId != null ? userId.hashCode() : 0;
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (updated != null ? updated.hashCode() : 0);
        // The boolean counts as 1 or 0; with every string null and npcFriendship true, the running
        // value is 0 before this step, 1 after it, and 31 once offset adds its 0.
        result = 31 * result + (npcFriendship ? 1 : 0);
        result = 31 * result + (offset != null ? offset.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof FriendsResponseItem)) {
            return false;
        }

        final FriendsResponseItem other = (FriendsResponseItem) obj;

        return Objects.equals(this.userId, other.userId)
                && Objects.equals(this.displayName, other.displayName)
                && Objects.equals(this.status, other.status)
                && Objects.equals(this.updated, other.updated)
                && this.npcFriendship == other.npcFriendship
                && Objects.equals(this.offset, other.offset);
    }
}
