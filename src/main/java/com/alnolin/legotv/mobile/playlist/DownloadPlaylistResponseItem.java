/*
 * Holds one Gson-mapped JSON object whose only key, data, wraps a SharingPlaylistResponseItem.
 * SharingApi returns it from the playlist download call and from both unsubscribe calls. Equality,
 * hashing and toString all go through that single field.
 */
package com.alnolin.legotv.mobile.playlist;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadPlaylistResponseItem {
    @SerializedName("data")
    private SharingPlaylistResponseItem data;


    public final SharingPlaylistResponseItem getData() {
        return this.data;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadPlaylistResponseItem)) {
            return false;
        }
        DownloadPlaylistResponseItem otherItem = (DownloadPlaylistResponseItem) other;
        // Intrinsics.areEqual is null-safe, so two items whose data is null are equal.
        return Intrinsics.areEqual(this.data, otherItem.data);
    }

    public int hashCode() {
        SharingPlaylistResponseItem sharingPlaylistResponseItem = this.data;
        return sharingPlaylistResponseItem != null ? sharingPlaylistResponseItem.hashCode() : 0;
    }

    public String toString() {
        return "DownloadPlaylistResponseItem(data=" + this.data + ")";
    }
}
