/*
 * Describes one media source of a video as url, quality and format strings decoded by Gson, and
 * classifies it with two predicates that Video uses when deciding playability: an HLS playlist
 * source and a medium-quality MP4 source. Both predicates also require a non-empty url, and equals
 * and hashCode treat all three fields as the value.
 */
package com.alnolin.legotv.mobile.video;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Source {

    @SerializedName(
            value = "url"
    )
    private String url;

    @SerializedName(
            value = "quality"
    )
    private String quality;

    @SerializedName(
            value = "format"
    )
    private String format;

    public final String getUrl() {
        return this.url;
    }

    /**
     * True only when the StringsKt.equals check of format against "M3U8" passes and url is neither null nor
     * empty.
     */
    public final boolean isM3u8() {
        // The false argument makes the match case-sensitive, so a format of "m3u8" is rejected,
        // and a null format never matches.
        boolean isM3u8Format = StringsKt.equals(this.format, "M3U8", false);
        boolean result = false;
        boolean isUrlEmpty;
        if (isM3u8Format) {
            CharSequence urlText = (CharSequence) this.url;
            if (urlText == null || urlText.length() == 0) {
                isUrlEmpty = true;
            } else {
                isUrlEmpty = false;
            }

            if (!isUrlEmpty) {
                result = true;
            }
        }

        return result;
    }

    public final boolean isMp4Medium() {
        boolean isMp4Format = StringsKt.equals(this.format, "Mp4", false);
        boolean result = false;
        // Format "Mp4" and quality "Medium" must both match in exact case; a format of "MP4" or a
        // quality of "medium" leaves the result false even when a url is present.
        if (isMp4Format && StringsKt.equals(this.quality, "Medium", false)) {
            CharSequence urlText = (CharSequence) this.url;
            boolean isUrlEmpty;
            // A null url and an empty url are treated alike; either one leaves result false.
            if (urlText == null || urlText.length() == 0) {
                isUrlEmpty = true;
            } else {
                isUrlEmpty = false;
            }

            if (!isUrlEmpty) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Source) {
                Source source = (Source) other;
                if (Intrinsics.areEqual((Object) this.url, (Object) source.url) && Intrinsics.areEqual((Object) this.quality, (Object) source.quality) && Intrinsics.areEqual((Object) this.format, (Object) source.format)) {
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
        String text = this.url;
        int formatHash = 0;
        // Combines url, quality and format in equals order with multiplier 31, with each null
        // field counting as 0.
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.quality;
        int qualityHash;
        if (text != null) {
            qualityHash = text.hashCode();
        } else {
            qualityHash = 0;
        }

        result = (result + qualityHash) * 31;
        text = this.format;
        if (text != null) {
            formatHash = text.hashCode();
        }

        return result + formatHash;
    }

    @Override
    public String toString() {
        return "Source(url=" + this.url + ", quality=" + this.quality + ", format=" + this.format + ")";
    }
}
