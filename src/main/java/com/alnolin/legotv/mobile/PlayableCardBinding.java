/*
 * Binds a RelatedVideoState to a card with an icon, a title and a RecyclerView of related videos.
 * Field changes and a new view model set bits in mDirtyFlags and request a rebind. executeBindings
 * clears those bits, reads the affected observables, moves listeners to them and updates the
 * views. The icon is shown only when visible and selected are both true, and selected is read only
 * in a pass where visible is true. The adapter is not observed.
 */
package com.alnolin.legotv.mobile;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.legotv.mobile.feature.shared.relatedvideo.RelatedVideoAdapter;
import com.alnolin.legotv.mobile.feature.shared.relatedvideo.RelatedVideoState;
import com.alnolin.legotv.mobile.util.ViewBindingsKt;

/**
 * icon, title, recyclerView and viewModel are not declared here; they are inherited from
 * ShelfBinding.
 */
public class PlayableCardBinding extends ShelfBinding  {

    /**
     * With no includes and no id-only views, every view in the layout is reached through the
     * bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;

    // bits 0x1-0x8: observed fields, 0x10: view model, 0x20: invalidate all
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public PlayableCardBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 slots are: root 0, icon 1, title 2, recyclerView 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PlayableCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 4 is the number of observable slots, 0 to 3, as handled in onFieldChange. It is
        // separate from the four views in the array.
        super(bindingComponent, root, 4
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[3]
            );
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone matches every mask in executeBindings, because each mask includes it.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((RelatedVideoState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(RelatedVideoState viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x10 is in every mask, so all fields are re-read and the adapter is set again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls: 0 title, 1 visible, 2 selected, 3 loading.
        // Each handler sets the matching bit from 0x1 to 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeIsVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeIsSelected((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeIsLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        // fieldId 0 is the whole-value change a field reports when set. Other ids are ignored and
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsVisible(ObservableBoolean IsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsSelected(ObservableBoolean IsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsLoading(ObservableBoolean IsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so changes made during the pass set new bits
        // for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitleGet = null;
        boolean viewModelIsLoadingGet = false;
        RelatedVideoAdapter viewModelAdapter = null;
        RelatedVideoState viewModel = this.viewModel;
        boolean viewModelIsVisibleGet = false;
        boolean viewModelIsSelectedGet = false;
        boolean iconVisible = false;
        ObservableField<String> viewModelTitle = null;
        ObservableBoolean viewModelIsVisible = null;
        ObservableBoolean viewModelIsSelected = null;
        ObservableBoolean viewModelIsLoading = null;

        // 0x3f covers bits 0x1 to 0x20. When none is set, all reads are skipped.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateRegistration(0, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            // visible and selected share the mask 0x36 (0x2, 0x4, 0x10, 0x20) because the icon
            // depends on both. A change to selected alone therefore re-reads visible first.
            if ((dirtyFlags & 0x36L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelIsVisible = viewModel.getVisible();
                    }
                    updateRegistration(1, viewModelIsVisible);


                    if (viewModelIsVisible != null) {
                        // read viewModel.visible.get()
                        viewModelIsVisibleGet = viewModelIsVisible.get();
                    }
                if((dirtyFlags & 0x36L) != 0) {
                    if(viewModelIsVisibleGet) {
                            // Visible true sets 0x80, which lets selected be read below. The bit
                            // lives only in this local copy and is never stored in mDirtyFlags.
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelIsLoading = viewModel.getLoading();
                    }
                    updateRegistration(3, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.loading.get()
                        viewModelIsLoadingGet = viewModelIsLoading.get();
                    }
            }
            // The adapter is read only under 0x30, that is, on a new view model or a full refresh;
            // field changes never reach it.
            if ((dirtyFlags & 0x30L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.getAdapter();
                    }
            }
        }
        // the selected state is only read while the card is visible
        if ((dirtyFlags & 0x80L) != 0) {
                // Example: selected turns true while visible is true. Bit 0x4 matches 0x36,
                // visible reads true, 0x80 is set, and selected is read, so the icon is passed
                // true. If visible is false, selected stays false and the icon is passed false.
                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelIsSelected = viewModel.getSelected();
                }
                updateRegistration(2, viewModelIsSelected);


                if (viewModelIsSelected != null) {
                    // read viewModel.selected.get()
                    viewModelIsSelectedGet = viewModelIsSelected.get();
                }
        }

        if ((dirtyFlags & 0x36L) != 0) {

                // This gives the same result as visible && selected.
                iconVisible = viewModelIsVisibleGet ? viewModelIsSelectedGet : false;
        }
        if ((dirtyFlags & 0x36L) != 0) {

            ViewBindingsKt.setVisibleAnimated(this.icon, iconVisible, null);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // rootLayout's visibility follows loading under 0x38.
            ViewBindingsKt.setVisibleAnimated(this.rootLayout, viewModelIsLoadingGet, null);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.title, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The adapter runs under 0x30 only, so it is replaced solely on a new view model or a
            // full refresh.
            this.recyclerView.setAdapter(viewModelAdapter);
        }
    }
}
