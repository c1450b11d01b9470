/*
 * Fills the legal menu screen from a LegalMenuViewModel. The scroll offset, the privacy, cookie
 * and terms texts and the selected language are observed in five slots; each change sets one dirty
 * bit, and executeBindings re-reads and writes only the affected views. The version line is built
 * from the model's version name and code and is refreshed only when the model is replaced or
 * everything is invalidated.
 */
package com.alnolin.legotv.mobile;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alnolin.legotv.R;

public class LegalBindingImpl extends LegalBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id title, at bindings[6], has no expression and is passed to the parent as
        // footerText.
        sViewsWithIds.put(R.id.title, 6);
    }
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView versionText;

    /**
     * Dirty bits: 0x1 scroll offset, 0x2 privacy text, 0x4 cookie text, 0x8 language, 0x10 terms
     * text, 0x20 model replaced, 0x40 full invalidation; -1 starts with all of them set.
     */
    private long mDirtyFlags = -1L;

    public LegalBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // The layout inflates to several top-level views, so the whole roots array is scanned into
        // 7 slots.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    private LegalBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's root, and fieldCount 5 reserves slots 0 to 4; note that
        // subtitleText is bindings[1] and titleText is bindings[2].
        super(bindingComponent, roots[0], 5
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.nameText.setTag(null);
        this.languageText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.versionText = (android.widget.TextView) bindings[5];
        this.versionText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        // Tags every root with this binding, then dirties everything so the first pass writes all
        // texts.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 replaces any pending bits, because every mask in executeBindings includes
                // it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 1, the model, is accepted; any other id reports false.
        if (1 == variableId) {
            setViewModel((com.alnolin.legotv.mobile.feature.legal.LegalMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.alnolin.legotv.mobile.feature.legal.LegalMenuViewModel viewModel) {
        // Bit 0x20 is in every view mask, so swapping the model rewrites all texts, the version
        // line and the offset.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets bit 1<<n. Slots match the updateRegistration calls: 0 scroll offset, 1
        // privacy, 2 cookie, 3 language, 4 terms. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((androidx.databinding.ObservableFloat) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelSubtitle((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelLanguage((androidx.databinding.ObservableField<com.alnolin.legotv.mobile.storage.legal.Language>) object, fieldId);
            case 4 :
                return onChangeViewModelFooter((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgress(androidx.databinding.ObservableFloat ViewModelProgress, int fieldId) {
        // Only fieldId 0, the whole-value change, is handled; the same rule holds in every handler
        // below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.databinding.ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLanguage(androidx.databinding.ObservableField<com.alnolin.legotv.mobile.storage.legal.Language> ViewModelLanguage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFooter(androidx.databinding.ObservableField<String> ViewModelFooter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the dirty bits atomically, so a change during the pass is kept for the
        // next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals default to 0f or null, so a missing model or observable writes a zero offset and
        // null texts.
        float viewModelProgressF20 = 0f;
        java.lang.String viewModelSubtitleGet4 = null;
        java.lang.String resourcesGetStringRIdGeneralVersionViewModelVersionNameViewModelVersionCode1 = null;
        int viewModelVersionCode1 = 0;
        androidx.databinding.ObservableFloat viewModelProgress = null;
        androidx.databinding.ObservableField<String> viewModelSubtitle = null;
        java.lang.String viewModelVersionName1 = null;
        java.lang.String viewModelFooterGet5 = null;
        com.alnolin.legotv.mobile.storage.legal.Language viewModelLanguageGet2 = null;
        androidx.databinding.ObservableField<String> viewModelFooter = null;
        com.alnolin.legotv.mobile.feature.legal.LegalMenuViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<com.alnolin.legotv.mobile.storage.legal.Language> viewModelLanguage = null;
        androidx.databinding.ObservableField<String> viewModelTitle = null;
        java.lang.String viewModelTitleGet3 = null;
        java.lang.String languageCCLanguageCountry = null;
        String countryCC = null;
        String languageCC = null;
        String resourcesGetStringRIdGeneralVersionViewModelVersionNameViewModelVersionCode = null;

        // 0x7f is every bit; when none is set, no view is touched.
        if (((dirtyFlags & 0x7fL) != 0)) {


            // Points slot 0 at the current scroll offset so later changes set 0x1; the value
            // becomes the root layout's vertical translation.
            if (((dirtyFlags & 0x61L) != 0)) {
                        if (viewModel != null) {
                            viewModelProgress = viewModel.getScrollOffset();
                        }
                        updateRegistration(0, viewModelProgress);


                        if (viewModelProgress != null) {
                            viewModelProgressF20 = viewModelProgress.get();
                        }
            }
            // Slot 1 holds getPrivacyPolicyText(), which is written to titleText.
            if (((dirtyFlags & 0x62L) != 0)) {
                        if (viewModel != null) {
                            viewModelTitle = viewModel.getPrivacyPolicyText();
                        }
                        updateRegistration(1, viewModelTitle);


                        if (viewModelTitle != null) {
                            viewModelTitleGet3 = viewModelTitle.get();
                        }
            }
            // Slot 2 holds getCookiePolicyText(), which is written to nameText.
            if (((dirtyFlags & 0x64L) != 0)) {
                        if (viewModel != null) {
                            viewModelSubtitle = viewModel.getCookiePolicyText();
                        }
                        updateRegistration(2, viewModelSubtitle);


                        if (viewModelSubtitle != null) {
                            viewModelSubtitleGet4 = viewModelSubtitle.get();
                        }
            }
            // Version name and code are plain getters that are not observed, so they update only
            // on a model swap or full invalidation (0x60).
            if (((dirtyFlags & 0x60L) != 0)) {

                        if (viewModel != null) {
                            viewModelVersionName1 = viewModel.getVersionName();
                            viewModelVersionCode1 = viewModel.getVersionCode();
                        }


                        // Formats version_pattern with name and code; with no model, a null name
                        // and code 0 are formatted. The general_version text is then prefixed with
                        // no separator added here.
                        resourcesGetStringRIdGeneralVersionViewModelVersionNameViewModelVersionCode1 = versionText.getResources().getString(R.string.version_pattern, viewModelVersionName1, viewModelVersionCode1);
                        resourcesGetStringRIdGeneralVersionViewModelVersionNameViewModelVersionCode = versionText.getResources().getString(R.string.general_version) + resourcesGetStringRIdGeneralVersionViewModelVersionNameViewModelVersionCode1;
            }
            if (((dirtyFlags & 0x68L) != 0)) {
                        if (viewModel != null) {
                            viewModelLanguage = viewModel.getSelectedLanguage();
                        }
                        updateRegistration(3, viewModelLanguage);


                        if (viewModelLanguage != null) {
                            viewModelLanguageGet2 = viewModelLanguage.get();
                        }
                    // A null language leaves both codes null, and they are still passed to
                    // language_pattern.
                    if(viewModelLanguageGet2 != null) {
                        languageCC = viewModelLanguageGet2.getLanguage();
                        countryCC = viewModelLanguageGet2.getCountry();
                    }


                        // The language line is language_pattern filled with the language code,
                        // then the country code.
                        languageCCLanguageCountry = languageText.getResources().getString(R.string.language_pattern, languageCC, countryCC);
            }
            // Slot 4 holds getTermsOfUseText(), which is written to subtitleText.
            if (((dirtyFlags & 0x70L) != 0)) {
                        if (viewModel != null) {
                            viewModelFooter = viewModel.getTermsOfUseText();
                        }
                        updateRegistration(4, viewModelFooter);


                        if (viewModelFooter != null) {
                            viewModelFooterGet5 = viewModelFooter.get();
                        }
            }
        }
        // Each write is guarded by the same mask as its read, so a skipped branch never pushes its
        // default value into a view.
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelSubtitleGet4);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.languageText, languageCCLanguageCountry);
        }
        // api target 11
        if ((dirtyFlags & 0x61L) != 0 && getBuildSdkInt() >= 11) {
            // The scroll offset moves the whole root layout vertically; the SDK check guards
            // setTranslationY, which needs API 11.
            this.rootLayout.setTranslationY(viewModelProgressF20);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The version text is written only on 0x60, that is, a model swap or full
            // invalidation.
            TextViewBindingAdapter.setText(this.versionText, resourcesGetStringRIdGeneralVersionViewModelVersionNameViewModelVersionCode);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet3);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelFooterGet5);
        }
    }
}
