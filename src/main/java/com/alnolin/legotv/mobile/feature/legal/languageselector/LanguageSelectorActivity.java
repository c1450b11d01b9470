/*
 * Fills the layout's container with one row per language from a LanguageSelectorViewModel. The row
 * equal to the current selection gets the selected style and a posted focus request. Each row's
 * LanguageClickListener saves the choice and finishes with RESULT_OK, which LegalMenuActivity
 * handles under request code 123. On devices that are not tablets the window is anchored to the
 * bottom of the screen. The repository fields come from LanguageSelectorActivityInjector and must
 * be set before onCreate.
 */
package com.alnolin.legotv.mobile.feature.legal.languageselector;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.LanguageSelectorBinding;
import com.alnolin.legotv.mobile.feature.legal.LegalItemView;
import com.alnolin.legotv.mobile.feature.shared.LegoIdBaseActivity;
import com.alnolin.legotv.mobile.storage.legal.Language;
import com.alnolin.legotv.mobile.storage.legal.LanguageManager;
import com.alnolin.legotv.mobile.storage.legal.LegalRepository;
import com.alnolin.legotv.mobile.util.AndroidUtilsKt;
import com.alnolin.legotv.mobile.util.ScreenUtils;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class LanguageSelectorActivity extends LegoIdBaseActivity {

    /**
     * Holds newIntent, which LegalMenuActivity uses to launch this screen.
     */
    public static final Companion Companion = new Companion(null);

    
    public LanguageManager languageRepository;

    private LanguageSelectorBinding binding;

    
    public LegalRepository policyRepository;

    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anchor the window to the bottom of the screen (Gravity.BOTTOM)
        if (!ScreenUtils.isTablet((Context) this)) {
            getWindow().setGravity(80);
        }
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_language_selector);
        Intrinsics.checkExpressionValueIsNotNull(contentBinding, "DataBindingUtil.setConte…tivity_language_selector)");
        this.binding = (LanguageSelectorBinding) contentBinding;
        // This local keeps the binding for the final setLanguageSelector call; the loop reads the
        // field again on each pass.
        LanguageSelectorBinding languageSelectorBinding = this.binding;
        if (languageSelectorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        LanguageManager languageManager = this.languageRepository;
        if (languageManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("languageRepository");
        }
        LegalRepository legalRepository = this.policyRepository;
        if (legalRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("policyRepository");
        }
        // One view model is shared by every row listener, so the language list and the selection
        // are read only once for this screen.
        LanguageSelectorViewModel viewModel = new LanguageSelectorViewModel(languageManager, legalRepository);
        for (Language language : viewModel.getLanguages()) {
            LanguageSelectorBinding languageSelectorBinding2 = this.binding;
            if (languageSelectorBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            LinearLayout container = languageSelectorBinding2.container;
            LegalItemView itemView = new LegalItemView(this, null, 0);
            // The row label fills the language_pattern string with the language and the country.
            String string = getString(R.string.language_pattern, new Object[]{language.getLanguage(), language.getCountry()});
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "getString(R.string.langu…nguage, language.country)");
            itemView.setText(string);
            itemView.setIcon(language.getIcon());
            itemView.setCenterAligned(false);
            itemView.setOnClickListener(new LanguageClickListener(language, viewModel, this));
            // The comparison uses equals and is null-safe. If no language equals the selection, no
            // row is styled or focused. If several are equal, each one is styled and gets a focus
            // request, and the requests run in list order.
            if (Intrinsics.areEqual(language, viewModel.getSelectedLanguage())) {
                itemView.applySelectedStyle();
                // View.post on a view that is not yet attached is queued until it attaches, so
                // this focus request runs after the addView below.
                itemView.post(new LanguageFocusRunnable(itemView));
            }
            // -2 is WRAP_CONTENT, used for both the width and the height.
            container.addView(itemView, -2, -2);
        }
        languageSelectorBinding.setLanguageSelector(viewModel);
    }

    // Looks up views by id and caches them for later calls.
    public View findViewCached(int i) {
        // Same lazy id-to-view cache as in LegalMenuActivity; an id with no view is looked up
        // again on every call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View findViewById = findViewById(i);
            this.viewCache.put(i, findViewById);
            return findViewById;
        }
        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds an intent that targets this activity. LegalMenuActivity starts it for a result.
         */
        public final Intent newIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return AndroidUtilsKt.intentFor(context, Reflection.getOrCreateKotlinClass(LanguageSelectorActivity.class));
        }
    }
}
