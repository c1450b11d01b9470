/*
 * Maps one page of the accepted-friends reply, turning the "Items" array into the friends list
 * beside the paging members Offset, PageSize and NextBatch, with only the list exposed and all
 * four fields used for equality, hashing and text.
 */
package com.alnolin.legotv.mobile.network.friends;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public final class FriendsResponse {

    @SerializedName("Items")
    private List<FriendsResponseItem> friends;
    @SerializedName("Offset")
    private String offset;
    @SerializedName("PageSize")
    private int pageSize;
    @SerializedName("NextBatch")
    private String nextBatch;

    /**
     * Returns null, not an empty list, when the JSON has no Items member.
     */
    public final List<FriendsResponseItem> getFriends() {
        return this.friends;
    }

    @Override
    public String toString() {
        return "FriendsResponse(friends=" + friends
                + ", offset=" + offset
                + ", pageSize=" + pageSize
                + ", nextBatch=" + nextBatch
                + ")";
    }

    @Override
    public int hashCode() {
        int result = friends != null ? friends.hashCode() : 0;
        result = 31 * result + (offset != null ? offset.hashCode() : 0);
        // pageSize is an int and goes in unchanged, so it needs no null check.
        result = 31 * result + pageSize;
        result = 31 * result + (nextBatch != null ? nextBatch.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof FriendsResponse)) {
            return false;
        }

        final FriendsResponse other = (FriendsResponse) obj;

        // The list comparison goes element by element through FriendsResponseItem.equals, so two
        // pages match only with the same items in the same order.
        return Objects.equals(this.friends, other.friends)
                && Objects.equals(this.offset, other.offset)
                && this.pageSize == other.pageSize
                && Objects.equals(this.nextBatch, other.nextBatch);
    }
}
