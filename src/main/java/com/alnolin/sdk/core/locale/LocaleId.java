/*
 * Represents a language and region pair, each exactly two characters, and renders it as
 * "language-region". It can be built from a tag string, which throws on bad input, or from a
 * java.util.Locale, which falls back to en-US.
 */
package com.alnolin.sdk.core.locale;

import com.alnolin.sdk.core.exceptions.LEGOMarketExpectionErrorType;
import com.alnolin.sdk.core.exceptions.MarketException;

import java.util.Locale;

public class LocaleId {

    private String language;
    private String region;

    public LocaleId(String languageTag) throws MarketException {
        String[] data = null;
        // Splits on hyphens and uses the first and last parts, so "zh-Hant-TW" gives zh and TW;
        // "en" has no hyphen and is an invalid identifier.
        if (languageTag.isEmpty() || (data = languageTag.split("-")).length <= 1) {
            throw new MarketException(LEGOMarketExpectionErrorType.InvalidIdentifier);
        }
        validateAndSet(data[0], data[data.length - 1]);
    }

    public LocaleId(Locale args) {
        String language = args.getLanguage();
        String region = args.getCountry();
        // A locale with no country, such as one built from "en" alone, fails validation and
        // becomes en-US.
        try {
            validateAndSet(language, region);
        } catch (MarketException e) {
            Locale defaultLocale = Locale.US;
            this.language = defaultLocale.getLanguage();
            this.region = defaultLocale.getCountry();
        }
    }

    public String getRegion() {
        return region;
    }

    public String getLanguage() {
        return language;
    }

    public String toLanguageTag() {
        return language + "-" + region;
    }

    /**
     * The market identifier, "ll-RR", as used in market-specific URL paths.
     */
    public String getIdentifier() {
        return toLanguageTag();
    }

    /**
     * The market code, which is its region.
     */
    public String getCode() {
        return region;
    }

    private void validateAndSet(String language, String region) throws MarketException {
        // Only the length is checked, not the case or the characters, so "en-us" and "en-US" are
        // both accepted and are not equal.
        if (language.isEmpty() || language.length() != 2) {
            throw new MarketException(LEGOMarketExpectionErrorType.InvalidLanguage);
        }

        if (region.isEmpty() || region.length() != 2) {
            throw new MarketException(LEGOMarketExpectionErrorType.InvalidRegion);
        }

        this.region = region;
        this.language = language;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LocaleId id = (LocaleId) o;
        // Compares both parts case-sensitively, matching hashCode.
        return region.equals(id.region) && language.equals(id.language);
    }

    @Override
    public int hashCode() {
        int result = region.hashCode();
        result = 31 * result + language.hashCode();
        return result;
    }
}
