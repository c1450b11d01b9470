/*
 * Reads the language list and the current selection once, at construction, and writes a new choice
 * to both the language manager and the policy repository. selectLanguage does not update the
 * stored selection. The activity finishes right after a choice is made, so the stored value only
 * decides which row is marked when the screen opens.
 */
package com.alnolin.legotv.mobile.feature.legal.languageselector;

import com.alnolin.legotv.mobile.storage.legal.Language;
import com.alnolin.legotv.mobile.storage.legal.LanguageManager;
import com.alnolin.legotv.mobile.storage.legal.LegalRepository;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageSelectorViewModel {
    private final List<Language> languages;
    private final Language selectedLanguage;
    private final LanguageManager languageRepository;
    private final LegalRepository policyRepository;

    public LanguageSelectorViewModel(LanguageManager languageRepository, LegalRepository policyRepository) {
        Intrinsics.checkParameterIsNotNull(languageRepository, "languageRepository");
        Intrinsics.checkParameterIsNotNull(policyRepository, "policyRepository");
        this.languageRepository = languageRepository;
        this.policyRepository = policyRepository;
        // The list is the one returned by the language manager; the activity makes one row per
        // entry.
        this.languages = this.languageRepository.getLanguages();
        this.selectedLanguage = this.languageRepository.getSelectedLanguage();
    }

    public final List<Language> getLanguages() {
        return this.languages;
    }

    public final Language getSelectedLanguage() {
        return this.selectedLanguage;
    }

    public final void selectLanguage(Language language) {
        Intrinsics.checkParameterIsNotNull(language, "language");
        this.languageRepository.setSelectedLanguage(language);
        // The policy repository gets the new language as well, so LegalMenuViewModel.refresh, run
        // after this screen returns, reads titles from a repository already set to that language.
        this.policyRepository.setLanguage(language);
    }
}
