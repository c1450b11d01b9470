/*
 * Holds the playlist array of a JSON object as a list of SharingVideoResponseItem, and it is the
 * payload inside DownloadPlaylistResponseItem. Equality and hashing delegate to that list.
 */
package com.alnolin.legotv.mobile.playlist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SharingPlaylistResponseItem {
    @SerializedName("playlist")
    private List<SharingVideoResponseItem> playlist;


    public final List<SharingVideoResponseItem> getPlaylist() {
        return this.playlist;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SharingPlaylistResponseItem)) {
            return false;
        }
        SharingPlaylistResponseItem otherItem = (SharingPlaylistResponseItem) other;
        // Two items are equal when both lists are null, or when List.equals matches the lists
        // element by element in order.
        return Intrinsics.areEqual(this.playlist, otherItem.playlist);
    }

    public int hashCode() {
        List<SharingVideoResponseItem> list = this.playlist;
        return list != null ? list.hashCode() : 0;
    }

    public String toString() {
        return "SharingPlaylistResponseItem(playlist=" + this.playlist + ")";
    }
}
