/*
 * Immutable value for one stored theme: id, language, title, image Uri and box-logo Uri, all
 * required to be non-null when built. The DAO builds it from cursor rows and the mapper builds it
 * from network items. equals and hashCode both use all five fields, so two items with the same
 * content count as equal in sets and maps, and toString prints every field.
 */
package com.alnolin.legotv.mobile.storage.theme;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.UUID;

public final class ThemeItem {
    @NotNull
    private final UUID invariantId;
    @NotNull
    private final Uri boxLogo;
    @NotNull
    private final Uri imageUrl;
    @NotNull
    private final String language;
    @NotNull
    private final String title;

    @NotNull
    public final UUID getInvariantId() {
        return this.invariantId;
    }

    @NotNull
    public final String getLanguage() {
        return this.language;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    @NotNull
    public final Uri getImageUrl() {
        return this.imageUrl;
    }

    @NotNull
    public final Uri getBoxLogo() {
        return this.boxLogo;
    }

    /**
     * Every argument is checked before any field is set, so a null throws and no partly filled
     * item is ever created.
     */
    public ThemeItem(@NotNull UUID invariantId, @NotNull String language, @NotNull String title, @NotNull Uri imageUrl, @NotNull Uri boxLogo) {
        Intrinsics.checkParameterIsNotNull(invariantId, "invariantId");
        Intrinsics.checkParameterIsNotNull(language, "language");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(imageUrl, "imageUrl");
        Intrinsics.checkParameterIsNotNull(boxLogo, "boxLogo");
        this.invariantId = invariantId;
        this.language = language;
        this.title = title;
        this.imageUrl = imageUrl;
        this.boxLogo = boxLogo;
    }

    public boolean equals(@Nullable Object obj) {
        // The same reference returns true at once; otherwise all five fields must match, compared
        // with areEqual, which accepts nulls.
        if (this != obj) {
            if (obj instanceof ThemeItem) {
                ThemeItem themeItem = (ThemeItem) obj;
                if (Intrinsics.areEqual(this.invariantId, themeItem.invariantId) && Intrinsics.areEqual((Object) this.language, (Object) themeItem.language) && Intrinsics.areEqual((Object) this.title, (Object) themeItem.title) && Intrinsics.areEqual(this.imageUrl, themeItem.imageUrl) && Intrinsics.areEqual(this.boxLogo, themeItem.boxLogo)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        UUID invariantId = this.invariantId;
        int i = 0;
        // Fields are folded with multiplier 31 as ((((h(id)*31 + h(language))*31 + h(title))*31 +
        // h(imageUrl))*31 + h(boxLogo)), a null field counting 0; int overflow simply wraps.
        int hashCode = (invariantId != null ? invariantId.hashCode() : 0) * 31;
        String language = this.language;
        int hashCode2 = (hashCode + (language != null ? language.hashCode() : 0)) * 31;
        String title = this.title;
        int hashCode3 = (hashCode2 + (title != null ? title.hashCode() : 0)) * 31;
        Uri imageUrl = this.imageUrl;
        int hashCode4 = (hashCode3 + (imageUrl != null ? imageUrl.hashCode() : 0)) * 31;
        Uri boxLogo = this.boxLogo;
        if (boxLogo != null) {
            i = boxLogo.hashCode();
        }
        return hashCode4 + i;
    }

    @NotNull
    public String toString() {
        return "ThemeItem(invariantId=" + this.invariantId + ", language=" + this.language + ", title=" + this.title + ", imageUrl=" + this.imageUrl + ", boxLogo=" + this.boxLogo + ")";
    }
}
