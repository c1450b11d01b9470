/*
 * Concrete binding for the language selector layout, which has no binding expressions. It maps the
 * ScrollView root and the container view and accepts the LanguageSelectorViewModel variable. The
 * usual dirty-flag bookkeeping is kept, but executeBindings only clears the flags and touches no
 * view, so hasPendingBindings turns false after the first pass.
 */
package com.alnolin.legotv.mobile;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.alnolin.legotv.R;

public class LanguageSelectorBindingImpl extends LanguageSelectorBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // container is an id-only view at bindings[1]; the ScrollView root sits at bindings[0].
        sViewsWithIds.put(R.id.container, 1);
    }
    private final android.widget.ScrollView scrollView;

    private long mDirtyFlags = -1L;

    public LanguageSelectorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LanguageSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // fieldCount 0 means no observable slots are ever registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this binding sets; it marks a full rebind.
                mDirtyFlags = 0x2L;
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
        // Only variable id 1 is accepted; any other id returns false.
        if (1 == variableId) {
            setLanguageSelector((com.alnolin.legotv.mobile.feature.legal.languageselector.LanguageSelectorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLanguageSelector(com.alnolin.legotv.mobile.feature.legal.languageselector.LanguageSelectorViewModel languageSelector) {
        // Stores the model without setting a dirty bit or requesting a rebind, since no view reads
        // it.
        this.languageSelector = languageSelector;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags and binds nothing.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
