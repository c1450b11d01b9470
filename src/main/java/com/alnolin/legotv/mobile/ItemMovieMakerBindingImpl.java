/*
 * Binds a movie-maker list item: it loads the observed movie image into movieImage and, on a full
 * rebind, sets the focus scale of container. setViewModel and changes of the observed
 * ObservableField set bits in dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object's lock and updates the views from them, moving observable
 * slot 0 onto the current view model's movie field each time it binds the image.
 */
package com.alnolin.legotv.mobile;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.model.ResizeableUri;
import com.alnolin.legotv.mobile.util.ViewBindingsKt;

public class ItemMovieMakerBindingImpl extends ItemMovieMakerBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the ids of the remaining child views to their index in the bindings array; indices 0 to
     * 2 hold overlayContainer, container and movieImage.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    // Bit 0: observed image changed, bit 1: view model changed, bit 2: full rebind.
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.graphic_arrow_movie_maker, 3);
        viewsWithIds.put(R.id.play_icon, 4);
        viewsWithIds.put(R.id.avatar_multiple_users, 5);
        viewsWithIds.put(R.id.avatar, 6);
    }

    public ItemMovieMakerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private ItemMovieMakerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (FloatingActionButton) bindings[6], (FloatingActionButton) bindings[5], (ImageView) bindings[2], (FrameLayout) bindings[1], (ImageView) bindings[3], (FrameLayout) bindings[0], (ImageView) bindings[4]);
        this.movieImage.setTag(null);
        this.container.setTag(null);
        this.overlayContainer.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to the full-rebind bit, replacing the initial -1, so the first
        // executeBindings both loads the image and runs the focus animation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = 1 == variableId;
        if (variableSet) {
            setViewModel((com.alnolin.legotv.mobile.feature.mymovies.adapter.MyMoviesStateHolder) variable);
        }
        return variableSet;
    }

    public void setViewModel(com.alnolin.legotv.mobile.feature.mymovies.adapter.MyMoviesStateHolder viewModel) {
        this.movieMakerViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the movie field registered in executeBindings; no other slot is ever
                // registered, so every other slot reports no change.
                return onItemsChanged((ObservableField<ResizeableUri>) object, fieldId);
        }
        return false;
    }

    private boolean onItemsChanged(ObservableField<ResizeableUri> items, int fieldId) {
        // Field id 0 means the whole observed value changed; only then is the image bit set and
        // true returned, so a rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a change that arrives during
            // binding sets fresh bits, which the next pass handles.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.alnolin.legotv.mobile.feature.mymovies.adapter.MyMoviesStateHolder viewModel = this.movieMakerViewModel;
        ResizeableUri items = null;
        // Any of the three bits triggers the image update; for example, a view-model change alone
        // gives 0x2 & 0x7 = 2, so the movie field is fetched again.
        long dirtyFlagsItems = dirtyFlags & 0x7L;
        if (dirtyFlagsItems != 0) {
            ObservableField<ResizeableUri> itemsObservable = null;
            if (viewModel != null) {
                itemsObservable = viewModel.getMovie();
            }
            // Moves slot 0 onto the current view model's field, or clears it when there is no view
            // model, so changes to a previous view model's field stop marking this binding dirty.
            updateRegistration(0, itemsObservable);
            if (itemsObservable != null) {
                items = itemsObservable.get();
            }
        }
        if (dirtyFlagsItems != 0) {
            ViewBindingsKt.loadResizableImage(this.movieImage, items, getDrawableFromResource(this.movieImage, R.drawable.placeholder_square), 512);
        }
        // Only a full rebind runs the focus scale, so image updates alone leave the container's
        // scale untouched.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingsKt.animateFocusScale(this.container, false, false, 200L);
        }
    }
}
