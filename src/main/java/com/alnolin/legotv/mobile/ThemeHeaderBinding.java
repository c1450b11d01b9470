/*
 * Binds the plain theme header layout: it finds the title, logo and border image by id and hands
 * them, with the root layout, to AbstractThemeHeaderBinding. It binds no variables or observables,
 * so every binding pass only clears its flags and callers drive the views through the public
 * fields.
 */
package com.alnolin.legotv.mobile;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnolin.legotv.R;

public class ThemeHeaderBinding extends AbstractThemeHeaderBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to binding slots 1 to 3, with slot 0 as the root. No guideline or header
        // image id is mapped, so those two views are not looked up.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_title, 1);
        sViewsWithIds.put(R.id.header_logo, 2);
        sViewsWithIds.put(R.id.border_image, 3);
    }
    // -1 marks all bindings dirty
    private long dirtyFlags = -1L;

    public ThemeHeaderBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent,
                              @androidx.annotation.NonNull View root) {
        // Four slots: the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ThemeHeaderBinding(DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root, Object[] bindings) {
        // Zero observable listener slots; guideline and headerImage are passed as null.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , null
                , (ConstraintLayout) bindings[0]
                , null
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit covers everything, and executeBindings clears it without touching any view.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Any variable id is reported as set, and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the copy under the lock is the whole pass; afterwards hasPendingBindings
        // returns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
