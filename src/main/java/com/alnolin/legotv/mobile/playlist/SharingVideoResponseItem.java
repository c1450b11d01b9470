/*
 * Maps one video entry of a shared playlist from JSON to seven string fields and two long dates,
 * with value-based equals, hashCode and toString over all nine. Several JSON keys differ from the
 * Java names: identifier fills id, downloadURL fills downloadUrl and videoURL fills videoUrl. A
 * Java field can be renamed without breaking the mapping as long as its SerializedName value stays
 * the same.
 */
package com.alnolin.legotv.mobile.playlist;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SharingVideoResponseItem {
    @SerializedName("title")
    private String title;
    @SerializedName("coverImage")
    private String coverImage;
    @SerializedName("downloadURL")
    private String downloadUrl;
    @SerializedName("identifier")
    private String id;
    @SerializedName("description")
    private String description;
    /**
     * duration is kept as the raw JSON string, and nothing here parses it.
     */
    @SerializedName("duration")
    private String duration;
    @SerializedName("videoURL")
    private String videoUrl;
    /**
     * startDate and endDate are plain longs, and a key missing from the JSON leaves them at 0.
     */
    @SerializedName("startDate")
    private long startDate;
    @SerializedName("endDate")
    private long endDate;


    public final String getTitle() {
        return this.title;
    }

    public final String getCoverImage() {
        return this.coverImage;
    }

    public final String getDownloadUrl() {
        return this.downloadUrl;
    }

    public final String getId() {
        return this.id;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getDuration() {
        return this.duration;
    }

    public final String getVideoUrl() {
        return this.videoUrl;
    }

    public final long getStartDate() {
        return this.startDate;
    }

    public final long getEndDate() {
        return this.endDate;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SharingVideoResponseItem)) {
            return false;
        }
        SharingVideoResponseItem otherItem = (SharingVideoResponseItem) other;
        return Intrinsics.areEqual(this.title, otherItem.title) && Intrinsics.areEqual(this.coverImage, otherItem.coverImage) && Intrinsics.areEqual(this.downloadUrl, otherItem.downloadUrl) && Intrinsics.areEqual(this.id, otherItem.id) && Intrinsics.areEqual(this.description, otherItem.description) && Intrinsics.areEqual(this.duration, otherItem.duration) && Intrinsics.areEqual(this.videoUrl, otherItem.videoUrl) && this.startDate == otherItem.startDate && this.endDate == otherItem.endDate;
    }

    /**
     * Each step adds one field's hash to the running total and then multiplies by 31. This gives
     * the same value as the usual total * 31 + next form, and with all strings null and both dates
     * 0 the result is 0. Null strings add 0, and each long folds to an int by XOR of its two
     * 32-bit halves.
     */
    public int hashCode() {
        int result2 = (title != null ? title.hashCode() : 0) * 31;
        int result3 = (result2 + (coverImage != null ? coverImage.hashCode() : 0)) * 31;
        int result4 = (result3 + (downloadUrl != null ? downloadUrl.hashCode() : 0)) * 31;
        int result5 = (result4 + (id != null ? id.hashCode() : 0)) * 31;
        int result6 = (result5 + (description != null ? description.hashCode() : 0)) * 31;
        int result7 = (result6 + (duration != null ? duration.hashCode() : 0)) * 31;
        int result8 = (result7 + (videoUrl != null ? videoUrl.hashCode() : 0)) * 31;
        long start = startDate;
        int result9 = (result8 + ((int) (start ^ (start >>> 32)))) * 31;
        long end = endDate;
        return result9 + ((int) (end ^ (end >>> 32)));
    }

    public String toString() {
        // The labels print the JSON spellings downloadURL and videoURL rather than the Java field
        // names.
        return "SharingVideoResponseItem(title=" + this.title + ", coverImage=" + this.coverImage + ", downloadURL=" + this.downloadUrl + ", id=" + this.id + ", description=" + this.description + ", duration=" + this.duration + ", videoURL=" + this.videoUrl + ", startDate=" + this.startDate + ", endDate=" + this.endDate + ")";
    }
}
