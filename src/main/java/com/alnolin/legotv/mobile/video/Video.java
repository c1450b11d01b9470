/*
 * Represents one video decoded by Gson from the video endpoints, including its availability window
 * and a list of playback sources, and exposes every field through a getter. isPlayable combines
 * checks on the cover image, the title, Availability2.isAvailable and two scans of the sources
 * using Source.isM3u8 and Source.isMp4Medium, so whether a video counts as playable also depends
 * on those classes. equals and hashCode cover all eight fields, and comparing sources relies on
 * Source's own value equality, element by element.
 */
package com.alnolin.legotv.mobile.video;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class Video {

    @SerializedName(
            value = "id"
    )
    private UUID id;

    @SerializedName(
            value = "language"
    )
    private String language;

    @SerializedName(
            value = "title"
    )
    private String title;

    @SerializedName(
            value = "description"
    )
    private String description;

    @SerializedName(
            value = "coverImage"
    )
    private String coverImage;

    /**
     * length is a primitive int, so a missing JSON key leaves it 0 rather than null.
     */
    @SerializedName(
            value = "length"
    )
    private int length;

    @SerializedName(
            value = "availability"
    )
    private Availability2 availability;

    /**
     * May be null when the key is absent; isPlayable treats a null list the same as a list with no
     * suitable sources.
     */
    @SerializedName(
            value = "sources"
    )
    private List<Source> sources;

    public final UUID getId() {
        return this.id;
    }


    public final String getLanguage() {
        return this.language;
    }


    public final String getTitle() {
        return this.title;
    }


    public final String getDescription() {
        return this.description;
    }

    public final String getCoverImage() {
        return this.coverImage;
    }

    public final int getLength() {
        return this.length;
    }

    public final Availability2 getAvailability() {
        return this.availability;
    }

    public final List<Source> getSources() {
        return this.sources;
    }

    // Playable only with a cover image, a title, a valid availability window, an M3U8 source and a medium MP4 source.
    public final boolean isPlayable() {
        CharSequence text = (CharSequence) this.coverImage;
        // input becomes true for a null or empty cover image, which ends the check at once with
        // false.
        boolean input = (text == null || text.length() == 0);
        boolean result = true;

        if (input) {
            return false;
        } else {
            text = (CharSequence) this.title;
            input = (text == null || text.length() == 0);
            // A null or empty title returns false before availability is read. A null
            // availability also makes the video unplayable.
            if (input || this.availability == null || !this.availability.isAvailable()) {
                return false;
            } else {
                // The sources list is scanned twice: first for any source passing isM3u8, then,
                // only if one was found, for any source passing isMp4Medium. Different entries can
                // satisfy the two scans, and their order in the list does not matter; for example
                // [medium MP4, M3U8] passes, while [M3U8, high MP4] fails because no medium MP4 is
                // found.
                List sourceList = this.sources;
                boolean hasSources;
                if (sourceList != null) {
                    Iterable sourceIterable = (Iterable) sourceList;
                    Iterator iterator = sourceIterable.iterator();

                    Object hlsSource;
                    // Stops at the first element whose isM3u8 is true and keeps it in hlsSource;
                    // running past the end sets hlsSource to null, which signals that no HLS
                    // source exists.
                    do {
                        if (!iterator.hasNext()) {
                            hlsSource = null;
                            break;
                        }

                        hlsSource = iterator.next();
                    } while (!((Source) hlsSource).isM3u8());

                    if (hlsSource != null) {
                        sourceList = this.sources;
                        Object mp4Source;
                        if (sourceList != null) {
                            Iterable mp4Iterable = (Iterable) sourceList;

                            Iterator mp4Iterator = mp4Iterable.iterator();

                            // Uses the same first-match search as the HLS scan, leaving mp4Source
                            // null when no entry passes isMp4Medium.
                            do {
                                if (!mp4Iterator.hasNext()) {
                                    mp4Source = null;
                                    break;
                                }

                                mp4Source = mp4Iterator.next();
                            } while (!((Source) mp4Source).isMp4Medium());
                        } else {
                            mp4Source = null;
                        }

                        if (mp4Source != null) {
                            hasSources = true;
                        } else {
                            hasSources = false;
                        }
                    } else {
                        hasSources = false;
                    }
                } else {
                    hasSources = false;
                }

                // result starts true and is cleared only here, so reaching this point with both
                // sources found returns true.
                if (!hasSources) {
                    result = false;
                }

                return result;
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof Video) {
            Video video = (Video) other;
            // sources are compared with List.equals, so the same sources in a different order make
            // two videos unequal; availability is compared with Availability2.equals on its dates.
            if (Intrinsics.areEqual(this.id, video.id)
                    && Intrinsics.areEqual((Object) this.language, (Object) video.language)
                    && Intrinsics.areEqual((Object) this.title, (Object) video.title)
                    && Intrinsics.areEqual((Object) this.description, (Object) video.description)
                    && Intrinsics.areEqual((Object) this.coverImage, (Object) video.coverImage)
                    && this.length == video.length
                    && Intrinsics.areEqual(this.availability, video.availability)
                    && Intrinsics.areEqual(this.sources, video.sources)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        UUID uuid = this.id;
        int sourcesHash = 0;
        // The eight fields fold in equals order: each step adds a field's hash, or 0 for null,
        // then multiplies by 31, and sources is added last without a further multiply.
        int result = (uuid != null ? uuid.hashCode() : 0) * 31;
        String text = this.language;
        int fieldHash;
        if (text != null) {
            fieldHash = text.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        text = this.title;
        if (text != null) {
            fieldHash = text.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        text = this.description;
        if (text != null) {
            fieldHash = text.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        text = this.coverImage;
        if (text != null) {
            fieldHash = text.hashCode();
        } else {
            fieldHash = 0;
        }

        // length is added directly as an int, with no null branch, before the next multiply by 31.
        result = ((result + fieldHash) * 31 + this.length) * 31;
        Availability2 availabilityValue = this.availability;
        if (availabilityValue != null) {
            fieldHash = availabilityValue.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        List sourceList = this.sources;
        if (sourceList != null) {
            sourcesHash = sourceList.hashCode();
        }

        return result + sourcesHash;
    }

    @Override
    public String toString() {
        return "Video(id=" + this.id + ", language=" + this.language + ", title=" + this.title + ", description=" + this.description + ", coverImageUrl=" + this.coverImage + ", length=" + this.length + ", availability=" + this.availability + ", sources=" + this.sources + ")";
    }
}
