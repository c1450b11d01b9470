/*
 * Wraps the data array of a JSON reply as a list of SharedWithMeResponseItem, and SharingApi uses
 * it for both the shared-with-me call and the playlist list call.
 */
package com.alnolin.legotv.mobile.playlist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SharedWithMeResponse {
    @SerializedName("data")
    private List<SharedWithMeResponseItem> data;


    public final List<SharedWithMeResponseItem> getData() {
        return this.data;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SharedWithMeResponse)) {
            return false;
        }
        SharedWithMeResponse otherResponse = (SharedWithMeResponse) other;
        return Intrinsics.areEqual(this.data, otherResponse.data);
    }

    public int hashCode() {
        // A reply without a data key leaves the list null, which hashes to 0; otherwise
        // List.hashCode folds each element's hash in order.
        List<SharedWithMeResponseItem> list = this.data;
        return list != null ? list.hashCode() : 0;
    }

    public String toString() {
        return "SharedWithMeResponse(data=" + this.data + ")";
    }
}
