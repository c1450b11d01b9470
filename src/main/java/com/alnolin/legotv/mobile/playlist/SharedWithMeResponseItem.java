/*
 * Maps one playlist entry from a JSON reply to six fields, two of them long timestamps, and gives
 * it value semantics: equals and hashCode cover all six fields in the same order. description has
 * no getter, yet it still counts toward equality, hashing and toString.
 */
package com.alnolin.legotv.mobile.playlist;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SharedWithMeResponseItem {
    @SerializedName("createdAt")
    private long createdAt;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("id")
    private String id;
    @SerializedName("userId")
    private String userId;
    @SerializedName("updatedAt")
    private long updatedAt;


    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final String getName() {
        return this.name;
    }

    public final String getId() {
        return this.id;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final long getUpdatedAt() {
        return this.updatedAt;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SharedWithMeResponseItem)) {
            return false;
        }
        SharedWithMeResponseItem otherItem = (SharedWithMeResponseItem) other;
        // Longs compare with == and strings with the null-safe Intrinsics.areEqual, so two items
        // that differ only in description are unequal.
        return (this.createdAt == otherItem.createdAt) && Intrinsics.areEqual(this.name, otherItem.name) && Intrinsics.areEqual(this.description, otherItem.description) && Intrinsics.areEqual(this.id, otherItem.id) && Intrinsics.areEqual(this.userId, otherItem.userId) && this.updatedAt == otherItem.updatedAt;
    }

    public int hashCode() {
        // Each long is folded to an int by XOR of its high and low 32-bit halves; for createdAt =
        // 4294967297 (2^32 + 1) that gives 0x100000000 ^ 1 ... cast to int, which is 0. Null
        // strings add 0, and each step multiplies the running total by 31, so the order of the
        // fields changes the result.
        int result2 = ((int) (createdAt ^ (createdAt >>> 32)) * 31) + ((name != null ? name.hashCode() : 0));
        int result3 = (result2 * 31) + ((description != null ? description.hashCode() : 0));
        int result4 = (result3 * 31) + ((id != null ? id.hashCode() : 0));
        int result5 = (result4 * 31) + ((userId != null ? userId.hashCode() : 0));
        long updated = updatedAt;
        return (result5 * 31) + ((int) (updated ^ (updated >>> 32)));
    }

    public String toString() {
        return "SharedWithMeResponseItem(createdAt=" + this.createdAt + ", name=" + this.name + ", description=" + this.description + ", id=" + this.id + ", userId=" + this.userId + ", updatedAt=" + this.updatedAt + ")";
    }
}
