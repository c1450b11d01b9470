/*
 * Maps one entry of a permissions-update reply, an action string and an integer status, which are
 * compared and hashed as a pair.
 */
package com.alnolin.legotv.mobile.playlist;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UpdatePermissionsResponseItem {
    @SerializedName("action")
    private String action;
    @SerializedName("status")
    private int status;


    public final String getAction() {
        return this.action;
    }

    public final int getStatus() {
        return this.status;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdatePermissionsResponseItem)) {
            return false;
        }
        UpdatePermissionsResponseItem otherItem = (UpdatePermissionsResponseItem) other;
        // status is a primitive int and compares with ==, while action goes through the null-safe
        // Intrinsics.areEqual.
        return Intrinsics.areEqual(this.action, otherItem.action) && this.status == otherItem.status;
    }

    public int hashCode() {
        String str = this.action;
        // A null action counts as 0, so an item with a null action and status 5 hashes to 0 * 31 +
        // 5 = 5.
        return ((str != null ? str.hashCode() : 0) * 31) + this.status;
    }

    public String toString() {
        return "UpdatePermissionsResponseItem(action=" + this.action + ", status=" + this.status + ")";
    }
}
