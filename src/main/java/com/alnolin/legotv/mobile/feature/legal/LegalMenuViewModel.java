/*
 * Exposes bindable values for the legal menu: the selected language, three policy titles, a scroll
 * offset and fixed version values. The constructor reads the language and titles once from the two
 * repositories. refresh reads them again and sets the observables so bound views update.
 * LegalMenuActivity calls refresh after the language selector returns with RESULT_OK.
 */
package com.alnolin.legotv.mobile.feature.legal;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;

import com.alnolin.legotv.mobile.storage.legal.Language;
import com.alnolin.legotv.mobile.storage.legal.LanguageManager;
import com.alnolin.legotv.mobile.storage.legal.LegalRepository;

import kotlin.jvm.internal.Intrinsics;

public final class LegalMenuViewModel {

    /**
     * Starts at 0 and is never set in this class; getScrollOffset returns this same instance each
     * time.
     */
    private final ObservableFloat scrollOffset = new ObservableFloat(0.0f);

    /**
     * A fixed value, returned as-is by getVersionName.
     */
    private final String versionName = "4.4.1";

    private final int versionCode = 102125476;

    private final ObservableField<Language> selectedLanguage;

    private final ObservableField<String> cookiePolicyText;

    private final ObservableField<String> privacyPolicyText;

    private final ObservableField<String> termsOfUseText;

    private final LanguageManager languageRepository;

    private final LegalRepository policyRepository;

    /**
     * Taken from the activity's legal_header_height dimension, in pixels. No getter exposes it.
     */
    private final float headerHeight;

    public LegalMenuViewModel(LanguageManager languageRepository, LegalRepository policyRepository, float headerHeight) {
        Intrinsics.checkParameterIsNotNull(languageRepository, "languageRepository");
        Intrinsics.checkParameterIsNotNull(policyRepository, "policyRepository");
        this.languageRepository = languageRepository;
        this.policyRepository = policyRepository;
        this.headerHeight = headerHeight;
        // LegalMenuActivity sets the repository language before calling this constructor, so these
        // first reads use the current selection.
        this.selectedLanguage = new ObservableField<>(this.languageRepository.getSelectedLanguage());
        this.cookiePolicyText = new ObservableField<>(this.policyRepository.getCookiePolicy().getTitle());
        this.privacyPolicyText = new ObservableField<>(this.policyRepository.getPrivacyPolicy().getTitle());
        this.termsOfUseText = new ObservableField<>(this.policyRepository.getTermsOfUsePolicy().getTitle());
    }

    public final ObservableFloat getScrollOffset() {
        return this.scrollOffset;
    }

    public final String getVersionName() {
        return this.versionName;
    }

    public final int getVersionCode() {
        return this.versionCode;
    }

    public final ObservableField<Language> getSelectedLanguage() {
        return this.selectedLanguage;
    }

    public final ObservableField<String> getCookiePolicyText() {
        return this.cookiePolicyText;
    }

    public final ObservableField<String> getPrivacyPolicyText() {
        return this.privacyPolicyText;
    }

    public final ObservableField<String> getTermsOfUseText() {
        return this.termsOfUseText;
    }

    /**
     * Reads in the same order as the constructor. ObservableField.set notifies bound views only
     * when the new object is a different reference from the stored one.
     */
    public final void refresh() {
        this.selectedLanguage.set(this.languageRepository.getSelectedLanguage());
        this.cookiePolicyText.set(this.policyRepository.getCookiePolicy().getTitle());
        this.privacyPolicyText.set(this.policyRepository.getPrivacyPolicy().getTitle());
        this.termsOfUseText.set(this.policyRepository.getTermsOfUsePolicy().getTitle());
    }
}
