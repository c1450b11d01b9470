/*
 * Maps a requested locale onto one from a supported list. resolve tries, in order, an exact match,
 * an explicit fallback, any supported locale with the same region, and finally the first supported
 * locale. For supported [en-US, da-DK], de-DK resolves to da-DK and fr-FR resolves to en-US.
 */
package com.alnolin.sdk.core.locale;

import com.alnolin.sdk.core.exceptions.MappingException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LocaleResolver {

    private Map<LocaleId, LocaleId> fallbacks;
    private List<LocaleId> supported;
    private HashMap<String, LocaleId> byRegion;
    private HashMap<String, LocaleId> byLanguage;

    public LocaleResolver(List<LocaleId> supported, Map<LocaleId, LocaleId> fallbacks) {
        init(supported, fallbacks);
    }

    public LocaleId resolve(LocaleId locale) {
        if (this.supported.contains(locale)) {
            return locale;
        } else if (this.fallbacks.containsKey(locale)) {
            return this.fallbacks.get(locale);
        } else if (this.byRegion.containsKey(locale.getRegion())) {
            return this.byRegion.get(locale.getRegion());
        } else {
            return this.supported.get(0);
        }
    }

    /**
     * Rejects an empty supported list and any fallback whose target is not in the list, throwing
     * MappingException in both cases; a null fallback map becomes an empty one.
     */
    private void init(List<LocaleId> supported, Map<LocaleId, LocaleId> fallbacks) throws MappingException {
        if (supported.isEmpty()) {
            // Must be at least one identifier
            throw new MappingException();
        }

        if (fallbacks == null) {
            fallbacks = new HashMap<>();
        }

        byRegion = new HashMap<>();
        byLanguage = new HashMap<>();

        for (LocaleId id : supported) {
            String reg = id.getRegion();
            String lang = id.getLanguage();
            // When two supported locales share a region, the later one in the list wins.
            byRegion.put(reg, id);
            byLanguage.put(lang, id);
        }

        this.supported = supported;
        Iterator<LocaleId> iterator = fallbacks.values().iterator();
        while (iterator.hasNext()) {
            LocaleId next = iterator.next();
            if(!this.supported.contains(next)) {
                throw new MappingException();
            }
        }
        this.fallbacks = fallbacks;


    }
}
