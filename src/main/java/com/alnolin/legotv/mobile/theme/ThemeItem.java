/*
 * Carries one theme as Gson maps it from the themes endpoint: a UUID id, language, title, image
 * and box logo, each readable through a getter. hasImage lets callers tell themes with an image
 * from those without, and equals and hashCode compare every field, so instances behave as values
 * in sets and maps.
 */
package com.alnolin.legotv.mobile.theme;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public final class ThemeItem {

    /**
     * Gson converts the JSON id string into a UUID; when the key is absent the field stays null.
     */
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
            value = "image"
    )
    private String image;

    @SerializedName(
            value = "boxLogo"
    )
    private String boxLogo;

    public final UUID getId() {
        return this.id;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final String getTitle() {
        return this.title;
    }


    public final String getImage() {
        return this.image;
    }

    public final String getBoxLogo() {
        return this.boxLogo;
    }

    public final boolean hasImage() {
        // A null image and an empty string both count as no image; a whitespace-only string such
        // as " " has length 1 and still counts as present.
        CharSequence imageText = (CharSequence) this.image;
        return !(imageText == null || imageText.length() == 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ThemeItem)) {
            return false;
        } else {
            ThemeItem item = (ThemeItem) other;
            // All five fields are compared null-safely, so two themes with the same id but
            // different titles are not equal.
            return Intrinsics.areEqual(this.id, item.id) && Intrinsics.areEqual((Object) this.language, (Object) item.language) && Intrinsics.areEqual((Object) this.title, (Object) item.title) && Intrinsics.areEqual((Object) this.image, (Object) item.image) && Intrinsics.areEqual((Object) this.boxLogo, (Object) item.boxLogo);
        }
    }

    @Override
    public int hashCode() {
        UUID uuid = this.id;
        int boxLogoHash = 0;
        // Fields are folded in equals order, each null field contributing 0 and the sum being
        // multiplied by 31 before the next; boxLogo is added last without a further multiply.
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
        text = this.image;
        if (text != null) {
            fieldHash = text.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        text = this.boxLogo;
        if (text != null) {
            boxLogoHash = text.hashCode();
        }

        return result + boxLogoHash;
    }

    @Override
    public String toString() {
        return "ThemeResponseItem(id=" + this.id + ", language=" + this.language + ", title=" + this.title + ", imageUrl=" + this.image + ", boxLogo=" + this.boxLogo + ")";
    }
}
