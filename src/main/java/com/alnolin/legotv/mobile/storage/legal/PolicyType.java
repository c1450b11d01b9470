/*
 * Constants that Gson maps from the JSON type strings cookie, termsOfUse and privacy when it reads
 * a Policy.
 */
package com.alnolin.legotv.mobile.storage.legal;

import com.google.gson.annotations.SerializedName;

public enum PolicyType {
    @SerializedName("cookie")
    Cookie,
    @SerializedName("termsOfUse")
    TermsOfUse,
    @SerializedName("privacy")
    Privacy
}
