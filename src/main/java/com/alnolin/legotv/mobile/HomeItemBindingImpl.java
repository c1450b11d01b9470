/*
 * Connects a PlaylistItemState to a home tile. setViewModel stores the state and marks it dirty,
 * five observable fields of the state are watched through slots 0 to 4, and each change sets one
 * bit of mDirtyFlags. executeBindings takes and clears those bits under the lock and rereads only
 * the observables whose group is dirty, re-registering their listeners. It then applies the values
 * to the icon, the tile's focus scale, the border, and the title's text and background. Bits: 0x1
 * cover, 0x2 title, 0x4 image, 0x8 highlighted, 0x10 selected, 0x20 view model, 0x40 full
 * invalidation.
 */
package com.alnolin.legotv.mobile;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.feature.home.playlist.PlaylistItemState;
import com.alnolin.legotv.mobile.model.ResizeableUri;
import com.alnolin.legotv.mobile.util.ViewBindingsKt;

public class HomeItemBindingImpl extends HomeItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the shadow and the inner constraint layout are found by id. The icon, title and
        // border are found by their binding tags as slots 1 to 3, and the root is slot 0.
        sViewsWithIds.put(R.id.shadow, 4);
        sViewsWithIds.put(R.id.constraintLayout, 5);
    }
    // views
    private final ConstraintLayout rootLayout3;
    // variables
    private long mDirtyFlags = -1L;

    public HomeItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HomeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five watched observables, matching the five onFieldChange cases. The base rootLayout
        // receives the inner constraint layout (slot 5) and image receives the shadow view (slot
        // 4), while the real root goes to rootLayout3.
        super(bindingComponent, root, 5
            , (ConstraintLayout) bindings[5]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[4]
            );
        this.icon.setTag(null);
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.border.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is present in every mask used in executeBindings, so a full pass rereads
                // and reapplies everything.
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
        // Id 1 is the only variable this layout declares. Any other id returns false and nothing
        // is stored.
        if (1 == variableId) {
            setViewModel((PlaylistItemState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(PlaylistItemState ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 cover, 1
        // title, 2 image, 3 highlighted, 4 selected.
        switch (localFieldId) {
            case 0 :
                return onChangeItemModel((ObservableField<ResizeableUri>) object, fieldId);
            case 1 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeImage((ObservableField<Drawable>) object, fieldId);
            case 3 :
                return onChangeIsNew((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeIsSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemModel(ObservableField<ResizeableUri> ObservableField, int fieldId) {
        // Only whole-value notifications (id 0) mark the cover dirty. Any other property id is
        // ignored and returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The remaining handlers follow the same id-0 rule, setting 0x2, 0x4, 0x8 and 0x10 in slot
     * order.
     */
    private boolean onChangeTitle(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImage(ObservableField<Drawable> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsNew(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsSelected(ObservableBoolean ObservableBoolean, int fieldId) {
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
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives while the views
        // are updating sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ObservableField<ResizeableUri> itemModel = null;
        boolean isSelectedGet = false;
        PlaylistItemState viewModel = this.viewModel;
        ObservableField<String> title = null;
        String titleViewResourcesGetStringViewModelTitleGet = null;
        ObservableBoolean isSelected = null;
        ObservableField<Drawable> image = null;
        ResizeableUri itemModelGet = null;
        Drawable imageGet = null;
        ObservableBoolean isNew = null;
        boolean isNewGet = false;

        // 0x7f covers every bit, so this block runs for any pending change. Each inner mask is one
        // field bit plus 0x20 and 0x40.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.cover
                        itemModel = viewModel.getCover();
                    } else {
                        itemModel = null;
                    }
                    // Moves slot 0's listener to the current cover observable, or drops it when
                    // there is none, so a replaced view model stops driving this tile.
                    updateRegistration(0, itemModel);
                if (itemModel != null) {
                        // read viewModel.cover.get()
                        itemModelGet = itemModel.get();
                }
            }
            // Example: only the title changed, so dirtyFlags is 0x2. 0x2 & 0x62 is nonzero here,
            // while every other group mask gives 0, so only the title text is recomputed and set.
            if ((dirtyFlags & 0x62L) != 0) {

                    // The title read here is always passed through the playlist_title_pattern
                    // resource, even when it is null, so the text view gets the formatted string.
                    if (viewModel != null) {
                        // read viewModel.title
                        title = viewModel.getTitle();
                    } else {
                        title = null;
                    }
                    updateRegistration(1, title);
                if (title != null) {
                        // read viewModel.title.get()
                        titleViewResourcesGetStringViewModelTitleGet = title.get();
                }


                    // read this.title.getResources().getString(R.string.playlist_title_pattern, viewModel.title.get())
                    titleViewResourcesGetStringViewModelTitleGet = this.title.getResources().getString(R.string.playlist_title_pattern, titleViewResourcesGetStringViewModelTitleGet);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.image
                        image = viewModel.getImage();
                    } else {
                        image = null;
                    }
                    updateRegistration(2, image);
                if (image != null) {
                        // read viewModel.image.get()
                        imageGet = image.get();
                }
            }
            // The highlighted observable is held under the name isNew and drives the border's
            // visibility.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.highlighted
                        isNew = viewModel.getHighlighted();
                    } else {
                        isNew = null;
                    }
                    updateRegistration(3, isNew);
                if (isNew != null) {
                        // read viewModel.highlighted.get()
                        isNewGet = isNew.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selected
                        isSelected = viewModel.getSelected();
                    } else {
                        isSelected = null;
                    }
                    updateRegistration(4, isSelected);
                if (isSelected != null) {
                        // read viewModel.selected.get()
                        isSelectedGet = isSelected.get();
                }
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Passes the cover, the square placeholder drawable and 512 to loadResizableImage. A
            // null view model or cover passes null as the image.
            ViewBindingsKt.loadResizableImage(this.icon, itemModelGet, getDrawableFromResource(this.icon, R.drawable.placeholder_square), 512);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            ViewBindingsKt.animateFocusScale(this.rootLayout3, isSelectedGet, true, 0L);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            ViewBindingsKt.setVisibleAnimated(this.border, isNewGet, (Long) null);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The image observable sets the title view's background, not an ImageView. A null
            // drawable is passed through as it is.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.title, imageGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleViewResourcesGetStringViewModelTitleGet);
        }
    }
}
