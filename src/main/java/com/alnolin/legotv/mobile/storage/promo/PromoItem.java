/*
 * Holds one promo entry parsed from JSON through Gson's SerializedName mappings. After parsing, it
 * is stamped with a market identifier through setLocalLanguage and written to the database by
 * PromoItemDao. Equality, hashing and toString all cover the six string fields but leave out id.
 */
package com.alnolin.legotv.mobile.storage.promo;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PromoItem {

    /**
     * Filled in after parsing: PromoItemRepository sets it to the current market identifier.
     * PromoItemDaoImpl stores it in the `local` column.
     */
    private String localLanguage;

    /**
     * The JSON key "themeLogo" lands here. The DAO writes it to the column of the same JSON name.
     */
    @SerializedName("themeLogo")
    private String themeLogoImageUrl;

    @SerializedName("title")
    private String title;

    @SerializedName("backgroundImageForPhone")
    private String backgroundImageForPhone;

    @SerializedName("backgroundImageForTablet")
    private String backgroundImageForTablet;

    /**
     * The JSON key "url" lands here. The DAO stores it in the `videoUrl` column.
     */
    @SerializedName("url")
    private String videoUrl;

    /**
     * Has no setter. The DAO binds it as the row id, and an id of 0 makes SQLite assign a new one.
     */
    private int id;

    public final int getId() {
        return this.id;
    }

    public final void setLocalLanguage(String localLanguage) {
        // A null argument makes this check throw before the field changes.
        Intrinsics.checkParameterIsNotNull(localLanguage, "<set-?>");
        this.localLanguage = localLanguage;
    }

    public final String getLocalLanguage() {
        return this.localLanguage;
    }

    public final String getThemeLogoImageUrl() {
        return this.themeLogoImageUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getBackgroundImageForPhone() {
        return this.backgroundImageForPhone;
    }

    public final String getBackgroundImageForTablet() {
        return this.backgroundImageForTablet;
    }

    public final String getVideoUrl() {
        return this.videoUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PromoItem) {
                PromoItem promoItem = (PromoItem) obj;
                // Strings are compared null-safely, and id is not compared. Two items with
                // different ids but matching strings are equal.
                if (!Intrinsics.areEqual((Object) this.localLanguage, (Object) promoItem.localLanguage) || !Intrinsics.areEqual((Object) this.themeLogoImageUrl, (Object) promoItem.themeLogoImageUrl) || !Intrinsics.areEqual((Object) this.title, (Object) promoItem.title) || !Intrinsics.areEqual((Object) this.backgroundImageForPhone, (Object) promoItem.backgroundImageForPhone) || !Intrinsics.areEqual((Object) this.backgroundImageForTablet, (Object) promoItem.backgroundImageForTablet) || !Intrinsics.areEqual((Object) this.videoUrl, (Object) promoItem.videoUrl)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same six fields in the same order as equals, multiplying by 31 between steps,
        // with null counted as 0. Equal items therefore hash alike, and an item with all six
        // fields null hashes to 0.
        int result = (this.localLanguage != null ? this.localLanguage.hashCode() : 0) * 31;
        result = (result + (this.themeLogoImageUrl != null ? this.themeLogoImageUrl.hashCode() : 0)) * 31;
        result = (result + (this.title != null ? this.title.hashCode() : 0)) * 31;
        result = (result + (this.backgroundImageForPhone != null ? this.backgroundImageForPhone.hashCode() : 0)) * 31;
        result = (result + (this.backgroundImageForTablet != null ? this.backgroundImageForTablet.hashCode() : 0)) * 31;
        return result + (this.videoUrl != null ? this.videoUrl.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Lists the six compared fields and leaves out id.
        return "PromoItem(localLanguage=" + this.localLanguage + ", themeLogoImageUrl=" + this.themeLogoImageUrl + ", title=" + this.title + ", backgroundImageForPhone=" + this.backgroundImageForPhone + ", backgroundImageForTablet=" + this.backgroundImageForTablet + ", videoUrl=" + this.videoUrl + ")";
    }
}
