/*
 * Shows a legal menu whose rows open the terms-of-use, privacy and cookie policy screens, plus a
 * language row that opens a language selector. onCreate first sets the policy repository's
 * language to the current selection, then binds a LegalMenuViewModel, sets the language icon,
 * wires the click listeners and posts an initial focus request. The selector is started for a
 * result with request code 123. When it comes back with RESULT_OK (-1), onActivityResult refreshes
 * the view model and redraws the icon. The three injected fields must be set before onCreate and
 * onResume read them; a null field throws an uninitialized-property exception.
 */
package com.alnolin.legotv.mobile.feature.legal;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.LegalBinding;
import com.alnolin.legotv.mobile.feature.legal.languageselector.LanguageSelectorActivity;
import com.alnolin.legotv.mobile.feature.legal.policydetail.PolicyDetailActivity;
import com.alnolin.legotv.mobile.feature.shared.LegoIdBaseActivity;
import com.alnolin.legotv.mobile.storage.legal.LanguageManager;
import com.alnolin.legotv.mobile.storage.legal.LegalRepository;
import com.alnolin.legotv.mobile.storage.legal.PolicyType;
import com.alnolin.sdk.analytics.Analytics;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LegalMenuActivity extends LegoIdBaseActivity {
    
    /**
     * Set by LegalMenuActivityInjector and read only in onResume, which throws if it is still
     * null.
     */
    public Analytics legoTracking;

    
    /**
     * Set by the injector; read in onCreate and onActivityResult for the selected language and its
     * icon.
     */
    public LanguageManager languageRepository;

    @Deprecated
    public static final Companion Companion = new Companion(null);

    
    /**
     * Set by the injector; onCreate gives it the selected language before the view model reads
     * policy titles from it.
     */
    public LegalRepository policyRepository;

    /**
     * Assigned in onCreate. Each later read checks for null first, so using it before onCreate
     * throws instead of failing silently.
     */
    private LegalBinding binding;

    /**
     * Created lazily and used only by findViewCached; it maps a view id to the view found for it.
     */
    private HashMap viewCache;

    public final void onClickVersionLabel(View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates activity_legal_menu as the content view and returns its generated binding,
        // which is cast to LegalBinding below.
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_legal_menu);
        Intrinsics.checkExpressionValueIsNotNull(contentBinding, "DataBindingUtil.setConte…yout.activity_legal_menu)");
        this.binding = (LegalBinding) contentBinding;
        LegalRepository legalRepository = this.policyRepository;
        if (legalRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("policyRepository");
        }
        LanguageManager languageManager = this.languageRepository;
        if (languageManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("languageRepository");
        }
        // This must run before the view model is built, because LegalMenuViewModel's constructor
        // reads the policy titles from this repository.
        legalRepository.setLanguage(languageManager.getSelectedLanguage());
        LegalBinding legalBinding = this.binding;
        if (legalBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        LanguageManager languageManager2 = this.languageRepository;
        if (languageManager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("languageRepository");
        }
        LegalRepository legalRepository2 = this.policyRepository;
        if (legalRepository2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("policyRepository");
        }
        // The header height is read as whole pixels and passed to the view model as a float.
        legalBinding.setViewModel(new LegalMenuViewModel(languageManager2, legalRepository2, (float) getResources().getDimensionPixelSize(R.dimen.legal_header_height)));
        LegalBinding legalBinding2 = this.binding;
        if (legalBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        TextView textView = legalBinding2.subtitleText;
        Intrinsics.checkExpressionValueIsNotNull(textView, "binding.subtitleText");
        // Pressing up from the terms-of-use row moves focus to the view with id legal.
        textView.setNextFocusUpId(R.id.legal);
        LegalBinding legalBinding3 = this.binding;
        if (legalBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        TextView textView2 = legalBinding3.languageText;
        Resources resources = getResources();
        LanguageManager languageManager3 = this.languageRepository;
        if (languageManager3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("languageRepository");
        }
        // Puts the selected language's icon on the right of the language row. Passing null for the
        // other three positions clears any drawable there.
        textView2.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, ResourcesCompat.getDrawable(resources, languageManager3.getSelectedLanguage().getIcon(), null), (Drawable) null);
        LegalBinding legalBinding4 = this.binding;
        if (legalBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // Each row maps to one policy: subtitleText opens TermsOfUse, titleText opens Privacy and
        // nameText opens Cookie.
        legalBinding4.subtitleText.setOnClickListener(new TermsOfUseClickListener(this));
        LegalBinding legalBinding5 = this.binding;
        if (legalBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        legalBinding5.titleText.setOnClickListener(new PrivacyClickListener(this));
        LegalBinding legalBinding6 = this.binding;
        if (legalBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        legalBinding6.nameText.setOnClickListener(new CookieClickListener(this));
        LegalBinding legalBinding7 = this.binding;
        if (legalBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // Opens the selector for a result with code 123, which onActivityResult handles.
        legalBinding7.languageText.setOnClickListener(new LanguageSelectorClickListener(this));
        LegalBinding legalBinding8 = this.binding;
        if (legalBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // Posted, so focus is requested after onCreate returns rather than while the layout is
        // still being set up.
        legalBinding8.getRoot().post(new InitialFocusRunnable(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics legoTracking2 = this.legoTracking;
        if (legoTracking2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("legoTracking");
        }
        // Runs on every resume, so the screen is tracked again each time the user returns from a
        // policy or selector screen.
        legoTracking2.getNavigationTracker().trackScreen(getString(R.string.track_legal));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes other than 123 go to super. A 123 result is acted on only when it is
        // RESULT_OK (-1), so a cancelled selector changes nothing.
        if (requestCode != 123) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == -1) {
            LegalBinding legalBinding = this.binding;
            if (legalBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            LegalMenuViewModel viewModel = legalBinding.getViewModel();
            // The binding may hold no view model, so refresh is skipped when there is none.
            if (viewModel != null) {
                viewModel.refresh();
            }
            LegalBinding legalBinding2 = this.binding;
            if (legalBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            TextView textView = legalBinding2.languageText;
            Resources resources = getResources();
            LanguageManager languageManager = this.languageRepository;
            if (languageManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("languageRepository");
            }
            // The icon is set directly on the view, not taken from the refreshed view model, so it
            // has to be redrawn here for the new language.
            textView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, ResourcesCompat.getDrawable(resources, languageManager.getSelectedLanguage().getIcon(), null), (Drawable) null);
        }
    }

    /**
     * Gives focus to the terms-of-use row; InitialFocusRunnable ignores the boolean result.
     */
    private final boolean requestInitialFocus() {
        LegalBinding legalBinding = this.binding;
        if (legalBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return legalBinding.subtitleText.requestFocus();
    }

    /**
     * A plain startActivity, so no result comes back from the policy screen.
     */
    private final void openPolicy(PolicyType policyType) {
        startActivity(PolicyDetailActivity.IntentFactory.createIntent(this, policyType));
    }

    // Looks up views by id and caches them for later calls.
    public View findViewCached(int i) {
        // The map is created on the first call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        // A null lookup is stored as well, but get returns null for it too, so an id with no view
        // is searched again on every call. Keys are boxed Integer ids.
        if (view == null) {
            View findViewById = findViewById(i);
            this.viewCache.put(i, findViewById);
            return findViewById;
        }
        return view;
    }

    /**
     * Declares no members beyond its constructors.
     */
    private static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Listener for the terms-of-use row. It keeps the activity so it can call the private
     * openPolicy.
     */
    static final class TermsOfUseClickListener implements View.OnClickListener {

        final LegalMenuActivity activity;

        TermsOfUseClickListener(LegalMenuActivity legalMenuActivity) {
            this.activity = legalMenuActivity;
        }

        @Override
        public final void onClick(View it) {
            LegalMenuActivity legalMenuActivity = this.activity;
            legalMenuActivity.openPolicy(PolicyType.TermsOfUse);
        }
    }

    /**
     * Listener for the privacy row; it opens the Privacy policy.
     */
    static final class PrivacyClickListener implements View.OnClickListener {

        final LegalMenuActivity activity;

        PrivacyClickListener(LegalMenuActivity legalMenuActivity) {
            this.activity = legalMenuActivity;
        }

        @Override
        public final void onClick(View it) {
            LegalMenuActivity legalMenuActivity = this.activity;
            legalMenuActivity.openPolicy(PolicyType.Privacy);
        }
    }

    /**
     * Listener for the cookie row; it opens the Cookie policy.
     */
    static final class CookieClickListener implements View.OnClickListener {

        final LegalMenuActivity activity;

        CookieClickListener(LegalMenuActivity legalMenuActivity) {
            this.activity = legalMenuActivity;
        }

        @Override
        public final void onClick(View it) {
            LegalMenuActivity legalMenuActivity = this.activity;
            legalMenuActivity.openPolicy(PolicyType.Cookie);
        }
    }

    /**
     * Listener for the language row; it starts LanguageSelectorActivity for a result.
     */
    static final class LanguageSelectorClickListener implements View.OnClickListener {

        final LegalMenuActivity activity;

        LanguageSelectorClickListener(LegalMenuActivity legalMenuActivity) {
            this.activity = legalMenuActivity;
        }

        @Override
        public final void onClick(View view) {
            Intent intent = LanguageSelectorActivity.Companion.newIntent((Context) this.activity);
            // The code 123 must match the check in onActivityResult, or the returned language is
            // never applied.
            this.activity.startActivityForResult(intent, 123);
        }
    }

    /**
     * Posted from onCreate to give the terms-of-use row focus once the current UI work has
     * finished.
     */
    static final class InitialFocusRunnable implements Runnable {

        final LegalMenuActivity activity;

        InitialFocusRunnable(LegalMenuActivity legalMenuActivity) {
            this.activity = legalMenuActivity;
        }

        @Override
        public final void run() {
            this.activity.requestInitialFocus();
        }
    }
}
