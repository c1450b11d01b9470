/*
 * Holds one playlist entry: a UUID id, a title, a cover image Uri and the market language it
 * belongs to. The DAO stores it as a row and the repository builds it. Equality and hashing cover
 * all four fields, so two items with the same id but different titles are not equal.
 */
package com.alnolin.legotv.mobile.storage.playlist;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

public final class PlaylistItem {

    private final UUID invariantId;

    private final String title;

    private Uri imageUrl;

    private final String language;

    /**
     * Each argument goes through Kotlin's Intrinsics check, which throws on null, so every field
     * starts non-null; a row read back with a NULL title or language fails here.
     */
    public PlaylistItem(UUID invariantId, String title, Uri imageUrl, String language) {
        Intrinsics.checkParameterIsNotNull(invariantId, "invariantId");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(imageUrl, "imageUrl");
        Intrinsics.checkParameterIsNotNull(language, "language");
        this.invariantId = invariantId;
        this.title = title;
        this.imageUrl = imageUrl;
        this.language = language;
    }

    public final UUID getInvariantId() {
        return this.invariantId;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * This is the only mutable field, and equals and hashCode read it, so changing it on an item
     * already in a HashSet or used as a HashMap key leaves that entry under its old hash.
     */
    public final void setImageUrl(Uri imageUrl) {
        Intrinsics.checkParameterIsNotNull(imageUrl, "<set-?>");
        this.imageUrl = imageUrl;
    }

    public final Uri getImageUrl() {
        return this.imageUrl;
    }

    public final String getLanguage() {
        return this.language;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PlaylistItem) {
                PlaylistItem item = (PlaylistItem) other;
                if (Intrinsics.areEqual(this.invariantId, item.invariantId) && Intrinsics.areEqual((Object) this.title, (Object) item.title) && Intrinsics.areEqual(this.imageUrl, item.imageUrl) && Intrinsics.areEqual((Object) this.language, (Object) item.language)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Folds the field hashes as ((id*31+title)*31+imageUrl)*31+language in int arithmetic that
     * wraps on overflow; e.g. hashes 1, 2, 3, 4 give partial 1023, then 1026, then 31806, and
     * return 31810.
     */
    public int hashCode() {
        UUID id = this.invariantId;
        int result = id != null ? id.hashCode() : 0;
        String text = this.title;
        int partial = 31 * (result * 31 + (text != null ? text.hashCode() : 0));
        Uri uri = this.imageUrl;
        result = (uri != null ? uri.hashCode() : 0) + partial;
        partial = result * 31;
        text = this.language;
        result = text != null ? text.hashCode() : 0;
        return partial + result;
    }

    public String toString() {
        return "PlaylistItem(invariantId=" + this.invariantId + ", title=" + this.title + ", imageUrl=" + this.imageUrl + ", language=" + this.language + ")";
    }
}
