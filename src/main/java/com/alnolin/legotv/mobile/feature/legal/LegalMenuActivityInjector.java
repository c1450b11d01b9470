/*
 * Static setters that store the language manager, policy repository and analytics tracker into
 * LegalMenuActivity's public fields. They must run before onCreate and onResume, which throw if a
 * field is still null.
 */
package com.alnolin.legotv.mobile.feature.legal;

import com.alnolin.legotv.mobile.storage.legal.LanguageManager;
import com.alnolin.legotv.mobile.storage.legal.LegalRepository;
import com.alnolin.sdk.analytics.Analytics;

public final class LegalMenuActivityInjector {
    public static void setLanguageRepository(LegalMenuActivity instance, LanguageManager languageRepository) {
        instance.languageRepository = languageRepository;
    }

    public static void setPolicyRepository(LegalMenuActivity instance, LegalRepository policyRepository) {
        instance.policyRepository = policyRepository;
    }

    public static void setLegoTracking(LegalMenuActivity instance, Analytics legoTracking) {
        instance.legoTracking = legoTracking;
    }

}
