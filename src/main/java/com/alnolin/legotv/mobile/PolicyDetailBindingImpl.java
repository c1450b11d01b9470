/*
 * Shows a policy's title and HTML body from a PolicyDetailViewModel. setViewModel and the two
 * watched string observables only set bits in mDirtyFlags and schedule a pass. executeBindings
 * snapshots the bits, rereads each dirty string and moves its listener to the current observable.
 * It then writes the title as plain text and the body through setHtmlText. Bits: 0x1 body, 0x2
 * title, 0x4 view model, 0x8 full invalidation.
 */
package com.alnolin.legotv.mobile;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.alnolin.legotv.mobile.feature.legal.policydetail.PolicyDetailViewModel;
import com.alnolin.legotv.mobile.util.ViewBindingsKt;

public class PolicyDetailBindingImpl extends PolicyDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No ids or includes: all three views are found by their binding tags. Slot 0 is the
        // scroll view root, and slots 1 and 2 are the title and body.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final ScrollView content;
    private final TextView title;
    private final TextView body;
    // variables
    private long mDirtyFlags = -1L;

    public PolicyDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PolicyDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two watched observables, matching onFieldChange's slot 0 for the body and slot 1 for the
        // title.
        super(bindingComponent, root, 2);
        this.content = (ScrollView) bindings[0];
        this.content.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        this.body = (TextView) bindings[2];
        this.body.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both group masks, 0xd and 0xe, so the first pass reads and sets
                // both title and body.
                mDirtyFlags = 0x8L;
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
        // Id 1 is the only variable. Other ids return false and are not stored.
        if (1 == variableId) {
            setViewModel((PolicyDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(PolicyDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBody((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBody(ObservableField<String> ObservableField, int fieldId) {
        // Only a whole-value change (id 0) marks a string dirty. Other ids return false, so no
        // pass is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        PolicyDetailViewModel viewModel = this.viewModel;
        String bodyGet = null;
        ObservableField<String> title = null;
        String titleGet = null;
        ObservableField<String> body = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is body, view model and full refresh; 0xe is title, view model and full refresh.
            // Example: a body update alone gives 0x1, so only this block and the setHtmlText call
            // run.
            if ((dirtyFlags & 0xdL) != 0) {

                    // The body text comes from the view model's content observable.
                    if (viewModel != null) {
                        // read viewModel.body
                        body = viewModel.getContent();
                    } else {
                        body = null;
                    }
                    // Slot 0 moves to the current content observable, or is cleared when the view
                    // model is null, so an old view model's updates stop reaching these views.
                    updateRegistration(0, body);
                if (body != null) {
                        // read viewModel.body.get()
                        bodyGet = body.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        title = viewModel.getTitle();
                    } else {
                        title = null;
                    }
                    updateRegistration(1, title);
                if (title != null) {
                        // read viewModel.title.get()
                        titleGet = title.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A null view model or title passes null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingsKt.setHtmlText(this.body, bodyGet);
        }
    }
}
