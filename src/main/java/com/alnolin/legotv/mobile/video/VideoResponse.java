/*
 * Wraps one page of videos decoded by Gson, made up of the items, a total count and a nextBatch
 * string, with value equality over all three fields.
 */
package com.alnolin.legotv.mobile.video;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class VideoResponse {

    @SerializedName(
            value = "items"
    )
    private List<Video> items;

    /**
     * total is a primitive int with no getter, so it defaults to 0 when absent and is read only by
     * equals, hashCode and toString.
     */
    @SerializedName(
            value = "total"
    )
    private int total;

    @SerializedName(
            value = "nextBatch"
    )
    private String nextBatch;

    public final List<Video> getItems() {
        return this.items;
    }


    public final String getNextBatch() {
        return this.nextBatch;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof VideoResponse) {
                VideoResponse response = (VideoResponse) other;
                if (Intrinsics.areEqual(this.items, response.items) && this.total == response.total && Intrinsics.areEqual((Object) this.nextBatch, (Object) response.nextBatch)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        List itemList = this.items;
        int nextBatchHash = 0;
        // items contributes 0 when null; total is added as a plain int before the multiply by 31,
        // and then nextBatch's hash, or 0 when null, is added.
        int result = (itemList != null ? itemList.hashCode() : 0) * 31 + this.total;
        String batch = this.nextBatch;
        if (batch != null) {
            nextBatchHash = batch.hashCode();
        }

        return result * 31 + nextBatchHash;
    }

    @Override
    public String toString() {
        return "VideoResponseItem(videoItems=" + this.items + ", total=" + this.total + ", nextBatch=" + this.nextBatch + ")";
    }
}
