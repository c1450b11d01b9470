/*
 * Wraps the data array of the reply to SharingApi.updatePermissions as a list of
 * UpdatePermissionsResponseItem, one per entry. The type carries no logic beyond value-based
 * equals, hashCode and toString over that list.
 */
package com.alnolin.legotv.mobile.playlist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UpdatePermissionsResponse {
    @SerializedName("data")
    private List<UpdatePermissionsResponseItem> data;


    public final List<UpdatePermissionsResponseItem> getData() {
        return this.data;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdatePermissionsResponse)) {
            return false;
        }
        UpdatePermissionsResponse otherResponse = (UpdatePermissionsResponse) other;
        return Intrinsics.areEqual(this.data, otherResponse.data);
    }

    public int hashCode() {
        // A null list, as left by a reply without data, hashes to 0.
        List<UpdatePermissionsResponseItem> list = this.data;
        return list != null ? list.hashCode() : 0;
    }

    public String toString() {
        return "UpdatePermissionsResponse(data=" + this.data + ")";
    }
}
