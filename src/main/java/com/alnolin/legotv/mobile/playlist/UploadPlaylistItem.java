/*
 * Holds one playlist entry read from JSON through Gson, with value-based equality over all six
 * fields; only the id is exposed through a getter.
 */
package com.alnolin.legotv.mobile.playlist;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class UploadPlaylistItem {
    @SerializedName("originalFileName")
    private String originalFileName;
    @SerializedName("createdAt")
    private long createdAt;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("id")
    private String id;

    @SerializedName("updatedAt")
    private long updatedAt;

    public final String getId() {
        return this.id;
    }

    @Override
    public boolean equals(Object olist) {
        if (this == olist) {
            return true;
        } else if (!(olist instanceof UploadPlaylistItem)) {
            return false;
        } else {
            UploadPlaylistItem item = (UploadPlaylistItem) olist;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so null
            // names or ids compare without throwing; the two timestamps compare by exact value.
            if (Intrinsics.areEqual(this.originalFileName, item.originalFileName) && this.createdAt == item.createdAt && Intrinsics.areEqual(this.name, item.name) && Intrinsics.areEqual(this.description, item.description) && Intrinsics.areEqual(this.id, item.id) && this.updatedAt == item.updatedAt) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        String text = this.originalFileName;
        int idHash = 0;
        // Each long is folded to an int by XORing its high half into its low half: for createdAt =
        // 1L << 32 the XOR gives 0x100000001, which casts to 1. The running result is multiplied
        // by 31 before each next field is added, in the same field order as equals.
        int result = (text != null ? text.hashCode() : 0) * 31 + (int) (this.createdAt ^ this.createdAt >>> 32);
        text = this.name;
        int fieldHash;
        if (text != null) {
            fieldHash = text.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result * 31 + fieldHash) * 31;
        text = this.description;
        if (text != null) {
            fieldHash = text.hashCode();
        } else {
            // idHash is still 0 at this point, so a null description adds nothing.
            fieldHash = idHash;
        }

        result = (result + fieldHash) * 31;
        text = this.id;
        if (text != null) {
            idHash = text.hashCode();
        }

        return (result + idHash) * 31 + (int) (this.updatedAt ^ this.updatedAt >>> 32);
    }

    @Override
    public String toString() {
        return "UploadPlaylistResponseItem(originalFileName=" + this.originalFileName + ", createdAt=" + this.createdAt + ", name=" + this.name + ", description=" + this.description + ", id=" + this.id + ", updatedAt=" + this.updatedAt + ")";
    }
}
