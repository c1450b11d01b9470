/*
 * Keeps a fixed set of 21 locale-and-flag entries, sorted by language and then by country, and
 * tracks which one is selected. The constructor builds and sorts the list, then picks the first
 * selection by passing the configured market identifier to findLanguage with an en-US fallback.
 * findLanguage reads a hyphenated code and tries an exact language-and-country match, then a
 * country-only match, and then falls back. setSelectedLanguage accepts any value, including one
 * not in the list.
 */
package com.alnolin.legotv.mobile.storage.legal;

import com.alnolin.legotv.R;
import com.alnolin.sdk.core.config.Configuration2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class LanguageManager {

    private final List<Language> languages;

    private Language selectedLanguage;

    public LanguageManager(Configuration2 config) {
        List<Language> sorted = new ArrayList<>(Arrays.asList(
                new Language(new Locale("it", "IT"), R.drawable.it_it),
                new Language(new Locale("nb", "NO"), R.drawable.nb_no),
                new Language(new Locale("en", "GB"), R.drawable.en_gb),
                new Language(new Locale("ru", "RU"), R.drawable.ru_ru),
                new Language(new Locale("nl", "BE"), R.drawable.nl_be),
                new Language(new Locale("es", "ES"), R.drawable.es_es),
                new Language(new Locale("fr", "FR"), R.drawable.fr_fr),
                new Language(new Locale("ja", "JP"), R.drawable.ja_jp),
                new Language(new Locale("ko", "KR"), R.drawable.ko_kr),
                new Language(new Locale("es", "AR"), R.drawable.es_ar),
                new Language(new Locale("fi", "FI"), R.drawable.fi_fi),
                new Language(new Locale("da", "DK"), R.drawable.da_dk),
                new Language(new Locale("hu", "HU"), R.drawable.hu_hu),
                new Language(new Locale("nl", "NL"), R.drawable.nl_nl),
                new Language(new Locale("cs", "CZ"), R.drawable.cs_cz),
                new Language(new Locale("zh", "CN"), R.drawable.zh_cn),
                new Language(new Locale("en", "US"), R.drawable.en_us),
                new Language(new Locale("de", "DE"), R.drawable.de_de),
                new Language(new Locale("pl", "PL"), R.drawable.pl_pl),
                new Language(new Locale("sv", "SE"), R.drawable.sv_se),
                new Language(new Locale("fr", "BE"), R.drawable.fr_be)
        ));
        // Two stable sorts: ordered by language, then by country within a language.
        sorted.sort(Comparator.comparing(Language::getCountry, Comparator.nullsFirst(Comparator.naturalOrder())));
        // List.sort is stable, so this language sort keeps the earlier country order among entries
        // with an equal language. Swapping the two calls would order by country first.
        sorted.sort(Comparator.comparing(Language::getLanguage, Comparator.nullsFirst(Comparator.naturalOrder())));
        languages = sorted;

        // The fallback is a new object, so findLanguage finds it in the list only through
        // Language.equals. When no entry is equal, the first sorted entry becomes the selection.
        selectedLanguage = findLanguage(
                languages,
                config.getMarket().getIdentifier(),
                new Language(new Locale("en", "US"), R.drawable.en_us)
        );
    }

    public List<Language> getLanguages() {
        return languages;
    }

    public void setSelectedLanguage(Language selectedLanguage) {
        this.selectedLanguage = selectedLanguage;
    }

    public Language getSelectedLanguage() {
        return selectedLanguage;
    }

    public Language findLanguage(
            List<Language> languages,
            String locale,
            Language fallbackLanguage
    ) {
        // An empty list is rejected up front because the last fallback reads index 0.
        if (languages.isEmpty()) {
            throw new IllegalArgumentException("Language list is empty");
        }

        // Exact language and country match first, then a match on country only.
        if (locale.contains("-")) {
            // The -1 limit keeps a trailing empty segment, so "en-" gives ["en", ""] and index 1
            // exists whenever a hyphen is present. Extra segments are ignored, so "zh-Hans-CN"
            // compares "Hans" as the country.
            String[] localeSegments = locale.split("-", -1);
            String language = localeSegments[0];
            String country = localeSegments[1];

            for (Language it : languages) {
                if (it.getLocale().getLanguage().equalsIgnoreCase(language) && it.getLocale().getCountry().equalsIgnoreCase(country))
                    return it;
            }

            // Returns the first entry in sorted order with that country. For "de-AT" no entry has
            // country AT, so control drops to the fallback.
            for (Language it : languages) {
                if (it.getLocale().getCountry().equalsIgnoreCase(country))
                    return it;
            }
        }

        // A code without a hyphen, such as "en", skips both passes and comes straight here.
        int index = languages.indexOf(fallbackLanguage);
        return index != -1 ? languages.get(index) : languages.get(0);
    }
}
