/*
 * Binds the hero variant of the theme header. It finds the title, logo, header image and guideline
 * by id and passes them with the root layout to AbstractThemeHeaderBinding, leaving borderImage
 * null. It binds no variables or observables, so binding passes only clear flags, and callers
 * drive the views through the public fields.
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

public class ThemeHeroBinding extends AbstractThemeHeaderBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 hold the id-mapped views, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_title, 1);
        sViewsWithIds.put(R.id.header_logo, 2);
        sViewsWithIds.put(R.id.header_image, 3);
        sViewsWithIds.put(R.id.guideline, 4);
    }
    // -1 marks all bindings dirty
    private long dirtyFlags = -1L;

    public ThemeHeroBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent,
                            @androidx.annotation.NonNull View root) {
        // Five slots: the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ThemeHeroBinding(DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root, Object[] bindings) {
        // Zero observable slots. The first view argument, borderImage, is null because no border
        // image id is mapped.
        super(bindingComponent, root, 0
                , null
                , (Guideline) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a pass as pending; that pass changes no views.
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
        // Accepts any variable id as set without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never requests a rebind, since no observable is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and clear leave hasPendingBindings false after each pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
