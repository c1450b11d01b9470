/*
 * Keeps the legal-info views in step with a LegalMenuViewModel through Android data binding. The
 * view model arrives through setViewModel or setVariable. Five of its observables are watched
 * under local field ids 0–4: scroll offset, privacy policy text, cookie policy text, selected
 * language and terms-of-use text. Each change sets one bit in dirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the object lock and rewrites only the
 * views whose bits were set. The version text is read from plain getters, so it is not observed.
 */
package com.alnolin.legotv.mobile;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.feature.legal.LegalMenuViewModel;
import com.alnolin.legotv.mobile.storage.legal.Language;

public class LegalInfoBinding extends LegalBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps the title view's id to binding slot 7, so mapBindings finds it by id; the slots below 7
     * are not listed here and are located by mapBindings on its own.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title, 7);
    }

    /**
     * Bits of pending work: 0x1 scroll offset, 0x2 privacy policy text, 0x4 cookie policy text,
     * 0x8 selected language, 0x10 terms-of-use text, 0x20 view model, 0x40 full invalidation. It
     * starts at -1 (every bit), but the constructor's invalidateAll replaces that with 0x40.
     */
    private long dirtyFlags = -1L;

    private final ScrollView scrollView;

    private final LinearLayout contentLayout;

    private final TextView versionText;

    public LegalInfoBinding(final DataBindingComponent bindingComponent, final View[] roots) {
        // Eight slots: slot 7 is the id-mapped title view and the rest are located by mapBindings.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, LegalInfoBinding.includes, LegalInfoBinding.viewsWithIds));
    }

    private LegalInfoBinding(final DataBindingComponent bindingComponent, final View[] roots, final Object[] bindings) {
        // The 5 is the number of observable local fields, matching ids 0–4 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, roots[0], 5, (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[7]);
        this.nameText.setTag(null);
        this.languageText.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.versionText = (TextView) bindings[6];
        this.versionText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.setRootTag(roots);
        // Queues a first full bind, so every view is set even before any view model is supplied.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x40 rather than OR-ing it in. 0x40 is part of every mask in
            // executeBindings, since each mask is 0x40 plus 0x20 plus one bit, so this bit alone
            // makes every block run.
            this.dirtyFlags = 64L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one set after executeBindings took its
            // snapshot.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the view model; any other id returns false and changes nothing.
        if (1 == variableId) {
            this.setViewModel((LegalMenuViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(final LegalMenuViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x20 lies in every executeBindings mask, so a new view model refreshes all views
            // and moves every observable registration onto the new model's observables.
            this.dirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. Each case marks
        // one bit, and returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0: {
                return this.onChangeProgress((ObservableFloat) object, fieldId);
            }
            case 1: {
                return this.onChangeTitle((ObservableField<String>) object, fieldId);
            }
            case 2: {
                return this.onChangeVersion((ObservableField<String>) object, fieldId);
            }
            case 3: {
                return this.onChangeLanguage((ObservableField<Language>) object, fieldId);
            }
            case 4: {
                return this.onChangeSummary((ObservableField<String>) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeProgress(final ObservableFloat observable, final int fieldId) {
        // Only fieldId 0, a change of the whole observable value, marks the bit; other field ids
        // are ignored and no rebind follows. The four handlers below keep the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds the privacy policy text, which executeBindings writes into titleText.
     */
    private boolean onChangeTitle(final ObservableField<String> observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds the cookie policy text, which ends up in nameText.
     */
    private boolean onChangeVersion(final ObservableField<String> observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds the selected language, formatted into languageText.
     */
    private boolean onChangeLanguage(final ObservableField<Language> observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds the terms-of-use text, shown in subtitleText.
     */
    private boolean onChangeSummary(final ObservableField<String> observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a change that arrives while views are
            // being set keeps its bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        float scrollOffset = 0.0f;
        String votText = null;
        String privText = null;
        String language = null;
        String version = null;
        String locText = null;
        final LegalMenuViewModel viewModel = this.viewModel;
        // 0x7F covers every bit the handlers and setters can set. For example, a privacy-text
        // change alone gives 0x2; it passes only the 0x62 test below, so only titleText is
        // rewritten.
        if ((dirtyFlags & 0x7FL) != 0x0L) {
            if ((dirtyFlags & 0x61L) != 0x0L) {
                ObservableFloat scrollObs = null;
                if (viewModel != null) {
                    scrollObs = viewModel.getScrollOffset();
                }
                // Registering on each pass moves the listener to the current view model's
                // observable; with no view model, null is passed and slot 0 watches nothing.
                this.updateRegistration(0, scrollObs);
                if (scrollObs != null) {
                    scrollOffset = scrollObs.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0x0L) {
                ObservableField<String> obsVot = null;
                if (viewModel != null) {
                    obsVot = viewModel.getPrivacyPolicyText();
                }
                this.updateRegistration(1, obsVot);
                if (obsVot != null) {
                    votText = obsVot.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0x0L) {
                ObservableField<String> obsPrivText = null;
                if (viewModel != null) {
                    obsPrivText = viewModel.getCookiePolicyText();
                }
                this.updateRegistration(2, obsPrivText);
                if (obsPrivText != null) {
                    privText = obsPrivText.get();
                }
            }
            // Version name and code are plain getters, not observables, so they refresh only on a
            // new view model or a full invalidation (0x60).
            if ((dirtyFlags & 0x60L) != 0x0L) {
                String appName = null;
                int versionCode = 0;
                if (viewModel != null) {
                    appName = viewModel.getVersionName();
                    versionCode = viewModel.getVersionCode();
                }
                // version_pattern is formatted with the name and code, then appended to
                // general_version; with no view model the arguments are null and 0.
                final String verString = this.versionText.getResources().getString(R.string.version_pattern, appName, versionCode);
                version = this.versionText.getResources().getString(R.string.general_version) + verString;
            }
            if ((dirtyFlags & 0x68L) != 0x0L) {
                ObservableField<Language> obsLanguage = null;
                if (viewModel != null) {
                    obsLanguage = viewModel.getSelectedLanguage();
                }
                this.updateRegistration(3, obsLanguage);
                Language objLanguage = null;
                if (obsLanguage != null) {
                    objLanguage = obsLanguage.get();
                }
                String language2 = null;
                String country = null;
                if (objLanguage != null) {
                    language2 = objLanguage.getLanguage();
                    country = objLanguage.getCountry();
                }
                // With no selected language, both format arguments are null and the pattern is
                // still applied.
                language = this.languageText.getResources().getString(R.string.language_pattern, language2, country);
            }
            if ((dirtyFlags & 0x70L) != 0x0L) {
                ObservableField<String> obsLocText = null;
                if (viewModel != null) {
                    obsLocText = viewModel.getTermsOfUseText();
                }
                this.updateRegistration(4, obsLocText);
                if (obsLocText != null) {
                    locText = obsLocText.get();
                }
            }
        }
        // Views are written only after all values are read, each view under the same mask as its
        // value.
        if ((dirtyFlags & 0x64L) != 0x0L) {
            TextViewBindingAdapter.setText(this.nameText, privText);
        }
        if ((dirtyFlags & 0x68L) != 0x0L) {
            TextViewBindingAdapter.setText(this.languageText, language);
        }
        // setTranslationY exists from API 11 on, so on older builds the offset is read but not
        // applied to contentLayout.
        if ((dirtyFlags & 0x61L) != 0x0L && getBuildSdkInt() >= 11) {
            this.contentLayout.setTranslationY(scrollOffset);
        }
        if ((dirtyFlags & 0x60L) != 0x0L) {
            TextViewBindingAdapter.setText(this.versionText, version);
        }
        if ((dirtyFlags & 0x62L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleText, votText);
        }
        if ((dirtyFlags & 0x70L) != 0x0L) {
            TextViewBindingAdapter.setText(this.subtitleText, locText);
        }
    }
}
