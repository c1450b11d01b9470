/*
 * Handles a tap on one language row. It saves the language through the shared view model, which
 * updates both repositories, then returns RESULT_OK (-1) and closes the selector, which makes
 * LegalMenuActivity refresh.
 */
package com.alnolin.legotv.mobile.feature.legal.languageselector;

import android.view.View;

import com.alnolin.legotv.mobile.storage.legal.Language;

final class LanguageClickListener implements View.OnClickListener {

        final  Language language;

        final  LanguageSelectorViewModel viewModel;

        final  LanguageSelectorActivity activity;

        LanguageClickListener(Language language, LanguageSelectorViewModel languageSelectorViewModel, LanguageSelectorActivity languageSelectorActivity) {
            this.language = language;
            this.viewModel = languageSelectorViewModel;
            this.activity = languageSelectorActivity;
        }

        @Override
        public final void onClick(View view) {
            this.viewModel.selectLanguage(this.language);
            // setResult must come before finish so that the caller's onActivityResult sees
            // RESULT_OK and not a cancel.
            this.activity.setResult(-1);
            this.activity.finish();
        }

}
