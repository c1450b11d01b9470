/*
 * Binds the guideline-based header layout to HeaderBindingBase. mapBindings fills a six-slot array
 * from the root view using the id table, and the private constructor casts the slots into the base
 * fields. No variables or observables are bound, so each rebind only resets the dirty flag, and
 * hasPendingBindings reports true from construction until that first rebind runs.
 */
package com.alnolin.legotv.mobile;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnolin.legotv.R;

public class HeaderGuidelineBinding extends HeaderBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the tagged root layout and slots 1 to 5 are resolved by view id. The private
        // constructor reads these slots back by index, so the numbers here and there must stay in
        // step.
        sViewsWithIds.put(R.id.header_title, 1);
        sViewsWithIds.put(R.id.header_image, 2);
        sViewsWithIds.put(R.id.remove_all_favorite, 3);
        sViewsWithIds.put(R.id.wrap, 4);
        sViewsWithIds.put(R.id.guideline, 5);
    }

    private long mDirtyFlags = -1L;

    public HeaderGuidelineBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HeaderGuidelineBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // borderImage is passed as null for this layout.
        super(bindingComponent, root, 0
                , (ImageView) null
                , (Guideline) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
        );
        // Clears the binding tag that identified the root view while the slots were being mapped.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
