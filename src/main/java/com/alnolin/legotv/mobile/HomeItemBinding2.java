/*
 * Binds a ThemeItemState to a square image item: the cover observable drives the image load, and
 * the selected observable drives a focus scale on the root layout. Changes reach the views through
 * a bit set of dirty flags. setViewModel, invalidateAll and the observable callbacks in
 * onFieldChange raise these bits. executeBindings consumes them, reading each observable,
 * re-registering its listener and updating only the views whose bits are set.
 */
package com.alnolin.legotv.mobile;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.feature.home.theme.ThemeItemState;
import com.alnolin.legotv.mobile.model.ResizeableUri;
import com.alnolin.legotv.mobile.util.ViewBindingsKt;

public class HomeItemBinding2 extends HomeItemBaseBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;
    // -1 marks all bindings dirty
    private long dirtyFlags = -1L;

    public HomeItemBinding2(@androidx.annotation.NonNull DataBindingComponent bindingComponent,
                            @androidx.annotation.NonNull View root) {
        // mapBindings fills a two-slot array: slot 0 is the root ConstraintLayout and slot 1 the
        // image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private HomeItemBinding2(DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root, Object[] bindings) {
        // This 2 is the number of observable listener slots, one for cover (slot 0) and one for
        // selected (slot 1).
        super(bindingComponent, root, 2
                , (ImageView) bindings[1]
        );
        // Removes the tags that mapBindings used to locate this view.
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules a first full bind so the views reflect the initial view model, which may still
        // be null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Both view masks in executeBindings, 0xd and 0xe, include 0x8, so a full rebind
            // refreshes the image and the focus scale.
            dirtyFlags = 0x8L;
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
        // Only variable id 1 is accepted; any other id returns false and leaves the binding
        // unchanged.
        boolean variableSet = true;
        // 1 is the variable id of viewModel
        if (1 == variableId) {
            setViewModel((ThemeItemState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@androidx.annotation.Nullable ThemeItemState ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x4 falls inside both 0xd and 0xe, so replacing the view model reloads the image and
            // reapplies the scale, even when the new value is null.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 is the cover
        // observable and 1 the selected one. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((ObservableField<ResizeableUri>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onChangeViewModelItems(ObservableField<ResizeableUri> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change arriving while the views are
        // updated then sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelLoadingGet = false;
        ThemeItemState viewModel = this.viewModel;
        ResizeableUri viewModelItemsGet = null;
        ObservableBoolean viewModelLoading = null;
        ObservableField<ResizeableUri> viewModelItems = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd means cover, view model or full rebind. Example: a cover change sets 0x1. Since
            // 0x1 & 0xd is nonzero the image reloads, while 0x1 & 0xe is zero so the scale is left
            // alone.
            if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel != null ? viewModel.cover : null
                    viewModelItems = ((viewModel != null) ? viewModel.getCover() : null);


                    // Moves listener slot 0 onto the current cover observable, so after a view
                    // model swap, changes to the old one no longer reach onFieldChange.
                    updateRegistration(0, viewModelItems);


                    if (viewModelItems != null) {
                        // read viewModel.cover.get()
                        viewModelItemsGet = viewModelItems.get();
                    }
            }
            // 0xe means selected, view model or full rebind.
            if ((dirtyFlags & 0xeL) != 0) {
                    // read viewModel != null ? viewModel.selected : null
                    viewModelLoading = ((viewModel != null) ? viewModel.getSelected() : null);


                    updateRegistration(1, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.selected.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
                // With no view model or no cover value the URI passed is null; the placeholder
                // drawable is passed alongside it.
                ViewBindingsKt.loadResizableImage(this.imageView, viewModelItemsGet, getDrawableFromResource(imageView, R.drawable.placeholder_square), (Integer) 256);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                // viewModelLoadingGet stays false when the view model or its selected observable
                // is null.
                ViewBindingsKt.animateFocusScale(this.rootLayout, viewModelLoadingGet, false, 0L);
        }
    }
    /* dirty flag bits
        0x1L: viewModel.cover
        0x2L: viewModel.selected
        0x4L: viewModel
        0x8L: invalidate all
    */
}
