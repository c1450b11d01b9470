/*
 * Binds the movie card layout to MovieCardBindingBase. mapBindings fills a five-slot array: the
 * two frames are found by their binding tags, and the cover image, play icon and favorite button
 * are found by view id. The binding has no variables or observables. Its only work comes on a
 * rebind with bit 0x1 set, when executeBindings calls animateFocusScale on the cover frame.
 */
package com.alnolin.legotv.mobile;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.util.ViewBindingsKt;

public class MovieCardBinding extends MovieCardBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cover_image, 2);
        sViewsWithIds.put(R.id.play_icon, 3);
        sViewsWithIds.put(R.id.favorite_btn, 4);
    }

    private long mDirtyFlags = -1L;

    public MovieCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MovieCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (FrameLayout) bindings[1]
                , (ImageView) bindings[4]
                , (FrameLayout) bindings[0]
                , (ImageView) bindings[3]
        );
        // Both frames carried binding tags that mapBindings used to place them; clearing the tags
        // leaves no tag on the views once they are mapped.
        this.coverFrame.setTag(null);
        this.rootFrame.setTag(null);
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
        // Bit 0x1 comes only from the initial -1 value and from invalidateAll. This call therefore
        // runs on the first binding pass and after each invalidateAll, not on every rebind.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindingsKt.animateFocusScale(this.coverFrame, false, false, 200L);
        }
    }
}
