/*
 * Wraps the data object of the reply to SharingApi.uploadPlaylist as an UploadPlaylistItem.
 * Equality, hashing and toString all delegate to that single field, so they follow whatever
 * UploadPlaylistItem defines.
 */
package com.alnolin.legotv.mobile.playlist;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UploadPlaylistResponse {
    @SerializedName("data")
    private UploadPlaylistItem data;


    public final UploadPlaylistItem getData() {
        return this.data;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UploadPlaylistResponse)) {
            return false;
        }
        UploadPlaylistResponse otherResponse = (UploadPlaylistResponse) other;
        // Two responses whose data is null are equal.
        return Intrinsics.areEqual(this.data, otherResponse.data);
    }

    public int hashCode() {
        UploadPlaylistItem uploadPlaylistItem = this.data;
        // A missing data object hashes to 0.
        return uploadPlaylistItem != null ? uploadPlaylistItem.hashCode() : 0;
    }

    public String toString() {
        return "UploadPlaylistResponse(data=" + this.data + ")";
    }
}
