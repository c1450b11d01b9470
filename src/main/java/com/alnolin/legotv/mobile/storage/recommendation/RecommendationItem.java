/*
 * Immutable record of one recommended video: id, text, cover image, language, length, availability
 * window, and stream and download URIs. The constructor rejects null for every reference field.
 * equals, hashCode and toString cover all nine fields. RecommendationRepository builds these from
 * API videos, RecommendationItemDaoImpl stores and reads them, and RecommendationItemToVideoMapper
 * copies them into a VideoItem.
 */
package com.alnolin.legotv.mobile.storage.recommendation;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import com.alnolin.legotv.mobile.storage.shared.Availability;

import java.util.UUID;

public final class RecommendationItem {

    /**
     * The key for storage: the DAO converts it to a string for the `id` column and looks items up
     * by that value.
     */
    private final UUID invariantId;

    private final String title;

    private final String description;

    private final Uri image;

    private final String language;

    /**
     * Stored as a plain integer in the `length` column.
     */
    private final int length;

    /**
     * Flattened by the DAO into the `available_from` and `available_to` columns through
     * dateToLong.
     */
    private final Availability availability;

    /**
     * RecommendationRepository fills this from the first source whose isM3u8 is true.
     */
    private final Uri source;

    /**
     * RecommendationRepository fills this from the first source whose isMp4Medium is true.
     */
    private final Uri downloadSource;

    /**
     * Each of the eight reference arguments is checked and throws on null. length is the only
     * argument taken unchecked.
     */
    public RecommendationItem(UUID invariantId, String title, String description, Uri image, String language, int length, Availability availability, Uri source, Uri downloadSource) {
        Intrinsics.checkParameterIsNotNull(invariantId, "invariantId");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(description, "description");
        Intrinsics.checkParameterIsNotNull(image, "image");
        Intrinsics.checkParameterIsNotNull(language, "language");
        Intrinsics.checkParameterIsNotNull(availability, "availability");
        Intrinsics.checkParameterIsNotNull(source, "source");
        Intrinsics.checkParameterIsNotNull(downloadSource, "downloadSource");
        this.invariantId = invariantId;
        this.title = title;
        this.description = description;
        this.image = image;
        this.language = language;
        this.length = length;
        this.availability = availability;
        this.source = source;
        this.downloadSource = downloadSource;
    }

    public final UUID getInvariantId() {
        return this.invariantId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Uri getImage() {
        return this.image;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final int getLength() {
        return this.length;
    }

    public final Availability getAvailability() {
        return this.availability;
    }

    public final Uri getSource() {
        return this.source;
    }

    public final Uri getDownloadSource() {
        return this.downloadSource;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RecommendationItem) {
                RecommendationItem recommendationItem = (RecommendationItem) obj;
                // All nine fields must match: eight are compared null-safely and length is
                // compared with ==.
                if (Intrinsics.areEqual((Object) this.invariantId, (Object) recommendationItem.invariantId) && Intrinsics.areEqual((Object) this.title, (Object) recommendationItem.title) && Intrinsics.areEqual((Object) this.description, (Object) recommendationItem.description) && Intrinsics.areEqual((Object) this.image, (Object) recommendationItem.image) && Intrinsics.areEqual((Object) this.language, (Object) recommendationItem.language) && this.length == recommendationItem.length && Intrinsics.areEqual((Object) this.availability, (Object) recommendationItem.availability) && Intrinsics.areEqual((Object) this.source, (Object) recommendationItem.source) && Intrinsics.areEqual((Object) this.downloadSource, (Object) recommendationItem.downloadSource)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals, multiplying by 31 between steps. length is
        // added as its int value between language and availability, so equal items hash alike.
        int result = (this.invariantId != null ? this.invariantId.hashCode() : 0) * 31;
        result = (result + (this.title != null ? this.title.hashCode() : 0)) * 31;
        result = (result + (this.description != null ? this.description.hashCode() : 0)) * 31;
        result = (result + (this.image != null ? this.image.hashCode() : 0)) * 31;
        result = ((result + (this.language != null ? this.language.hashCode() : 0)) * 31 + this.length) * 31;
        result = (result + (this.availability != null ? this.availability.hashCode() : 0)) * 31;
        result = (result + (this.source != null ? this.source.hashCode() : 0)) * 31;
        return result + (this.downloadSource != null ? this.downloadSource.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints all nine fields in declaration order.
        return "RecommendationItem(invariantId=" + this.invariantId + ", title=" + this.title + ", description=" + this.description + ", image=" + this.image + ", language=" + this.language + ", length=" + this.length + ", availability=" + this.availability + ", source=" + this.source + ", downloadSource=" + this.downloadSource + ")";
    }
}
