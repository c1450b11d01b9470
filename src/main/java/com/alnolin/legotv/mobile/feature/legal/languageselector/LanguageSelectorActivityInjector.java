/*
 * Static setters for LanguageSelectorActivity's two repository fields. They must run before
 * onCreate, which throws if either field is still null.
 */
package com.alnolin.legotv.mobile.feature.legal.languageselector;

import com.alnolin.legotv.mobile.storage.legal.LanguageManager;
import com.alnolin.legotv.mobile.storage.legal.LegalRepository;

public final class LanguageSelectorActivityInjector {
    public static void setLanguageRepository(LanguageSelectorActivity instance, LanguageManager languageRepository) {
        instance.languageRepository = languageRepository;
    }

    public static void setPolicyRepository(LanguageSelectorActivity instance, LegalRepository policyRepository) {
        instance.policyRepository = policyRepository;
    }

}
