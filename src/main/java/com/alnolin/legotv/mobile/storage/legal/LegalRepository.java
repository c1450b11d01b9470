/*
 * Loads the cookie, privacy and terms-of-use documents from JSON files in the app assets and
 * parses them with Gson into Policy objects. Files are read from legal/<language>-<country>/ for
 * the given Language. The constructor loads the en-US set at once, so building the repository
 * fails if those assets cannot be opened. setLanguage reloads all three documents for another
 * language. Read errors escape as the original IOException through sneakyThrow.
 */
package com.alnolin.legotv.mobile.storage.legal;

import android.content.Context;

import com.google.gson.Gson;
import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.util.AndroidUtilsKt;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public final class LegalRepository {

    private final Context context;
    private final Gson gson;
    private final Language defaultLanguage;

    private Policy cookiePolicy;
    private Policy privacyPolicy;
    private Policy termsOfUsePolicy;

    public LegalRepository(Context context, Gson gson) {
        this.context = context;
        this.gson = gson;
        defaultLanguage = new Language(new Locale("en", "US"), R.drawable.en_us);
        cookiePolicy = loadCookiePolicy(defaultLanguage);
        privacyPolicy = loadPrivacyPolicy(defaultLanguage);
        termsOfUsePolicy = loadTermsOfUsePolicy(defaultLanguage);
    }

    public Policy getCookiePolicy() {
        return cookiePolicy;
    }

    public Policy getPrivacyPolicy() {
        return privacyPolicy;
    }

    public Policy getTermsOfUsePolicy() {
        return termsOfUsePolicy;
    }

    private Policy loadCookiePolicy(Language language) {
        try {
            InputStream stream = context.getResources().getAssets().open(getLocalePath(language) + "/cookie.json");
            return gson.fromJson(AndroidUtilsKt.readToString(stream), Policy.class);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    private Policy loadPrivacyPolicy(Language language) {
        try {
            InputStream stream = context.getResources().getAssets().open(getLocalePath(language) + "/privacy.json");
            return gson.fromJson(AndroidUtilsKt.readToString(stream), Policy.class);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    private Policy loadTermsOfUsePolicy(Language language) {
        try {
            InputStream stream = context.getResources().getAssets().open(getLocalePath(language) + "/termsOfUse.json");
            return gson.fromJson(AndroidUtilsKt.readToString(stream), Policy.class);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The three fields are reassigned one after another. If a later load throws, the earlier
     * fields already hold the new language while the rest keep the old one.
     */
    public void setLanguage(Language language) {
        cookiePolicy = loadCookiePolicy(language);
        privacyPolicy = loadPrivacyPolicy(language);
        termsOfUsePolicy = loadTermsOfUsePolicy(language);
    }

    private String getLocalePath(Language language) {
        // For en-US this gives legal/en-US, because Locale keeps the language lowercase and the
        // country uppercase.
        return "legal/" + language.getLocale().getLanguage() + "-" + language.getLocale().getCountry();
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception object is thrown
        // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(e), so
        // the compiler treats the catch branch as ending there.
        throw (T) thrown;
    }
}
