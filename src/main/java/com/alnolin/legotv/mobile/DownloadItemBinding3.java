/*
 * Binds a downloads layout to a DownloadsViewModel. It puts the view model's adapter into the list
 * and uses two observable booleans to toggle the list, empty label, title, subtitle, placeholder
 * image and root background. It also forwards rebinding to an included user-button layout. Changes
 * are recorded as bits in pendingFlags (0x1 included layout, 0x2 isEmpty, 0x4 isLoading, 0x8 item,
 * 0x10 everything), set either by setItem or by onFieldChange when a registered observable fires.
 * executeBindings takes and clears those bits under the lock and updates only the views whose
 * inputs are dirty.
 */
package com.alnolin.legotv.mobile;

import android.widget.TextView;

import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.binding.UserFabBinding;

public class DownloadItemBinding3  extends AbstractDownloadsBinding {

    /**
     * Ten binding slots; the root in slot 0 includes view_user_fab, whose binding lands in slot 6.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sIncludes.setIncludes(
            0,
            new String[]{"view_user_fab"},
            new int[]{6},
            new int[]{R.layout.view_user_fab});
        // These three views are found by id and stored in slots 7, 8 and 9.
        sViewsWithIds.put(R.id.header_container, 7);
        sViewsWithIds.put(R.id.status_bar, 8);
        sViewsWithIds.put(R.id.border, 9);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    private final TextView titleText;
    @androidx.annotation.NonNull
    private final TextView subtitleText;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with the
     * single full-refresh bit 0x10.
     */
    private long pendingFlags = -1L;

    public DownloadItemBinding3(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // mapBindings walks the root and fills a ten-element array with the views and the included
        // binding, at the indices set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DownloadItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 3 is the number of watched observable slots: 0 for the included layout, 1 for isEmpty
        // and 2 for isLoading, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
                , (android.view.View) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (TextView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (UserFabBinding) bindings[6]
                , (android.view.View) bindings[8]
                , (android.widget.ImageView) bindings[1]
                );
        // Clears the tags mapBindings used to find these views; views found by id are left alone.
        this.recyclerView.setTag(null);
        this.emptyLabel.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.placeholderImage.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings refresh every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                pendingFlags = 0x10L;
        }
        // The included layout is invalidated too, so a full refresh also reaches its views.
        userFabBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts even when this binding has nothing dirty.
        if (userFabBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 1 is accepted. Any other id returns false with no side effect, and
            // a value of the wrong type throws ClassCastException.
            if (1 == variableId) {
                setItem((com.alnolin.legotv.mobile.feature.downloads.DownloadsViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItem(@androidx.annotation.Nullable com.alnolin.legotv.mobile.feature.downloads.DownloadsViewModel Item) {
        this.item = Item;
        synchronized(this) {
            // 0x8 makes the next pass re-read the adapter, isEmpty and isLoading from the new
            // item.
            pendingFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slot numbers given to updateRegistration. Each handler only
        // marks its bit and returns true, so a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeFab((UserFabBinding) object, fieldId);
            case 1 :
                return onChangeItemState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeItemProgress((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFab(UserFabBinding Fab, int fieldId) {
        // field id 0 means that the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                // 0x1 is not tested in executeBindings; the included layout is rebound at the end
                // of every pass anyway.
                pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemState(androidx.databinding.ObservableBoolean ItemState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemProgress(androidx.databinding.ObservableBoolean ItemProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        com.alnolin.legotv.mobile.feature.downloads.DownloadsAdapter ItemAdapter = null;
        com.alnolin.legotv.mobile.feature.downloads.DownloadsViewModel item = this.item;
        androidx.databinding.ObservableBoolean ItemState = null;
        boolean ItemStateIsNotDownloaded = false;
        android.graphics.drawable.Drawable itemIsEmptyBackground = null;
        androidx.databinding.ObservableBoolean ItemIsEmpty = null;
        int ItemIsEmptyViewVISIBLEViewGONE = 0;
        boolean ItemIsEmpty2 = false;

        // 0x1e covers isEmpty, isLoading, item and full refresh. A change to the included layout
        // alone (0x1) skips every read here.
        if ((dirtyFlags & 0x1eL) != 0) {


                // 0x18: the adapter is re-read only when the item changes or on a full refresh.
                if ((dirtyFlags & 0x18L) != 0) {

                        if (item != null) {
                            // read item.adapter
                            ItemAdapter = item.getAdapter();
                        }
                }

                if ((dirtyFlags & 0x1aL) != 0) {

                        if (item != null) {
                            // read item.isEmpty
                            ItemIsEmpty = item.isEmpty();
                        }
                        // Points slot 1 at the current isEmpty observable, so later changes to it
                        // arrive through onFieldChange case 1.
                        updateRegistration(1, ItemIsEmpty);


                        // With no item or no observable, isEmpty counts as false, which selects
                        // the non-empty layout.
                        if (ItemIsEmpty != null) {
                            // read item.isEmpty.get()
                            ItemIsEmpty2 = ItemIsEmpty.get();
                        }
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(ItemIsEmpty2) {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                                    dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                                    dirtyFlags |= 0x200L;
                        }
                    }


                        // read item.isEmpty.get() ? View.VISIBLE : View.GONE
                        ItemIsEmptyViewVISIBLEViewGONE = ((ItemIsEmpty2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read item.isEmpty.get() ? @drawable/offline_movies_empty : @drawable/bg_home
                        itemIsEmptyBackground = getDrawableFromResource(rootLayout, ((ItemIsEmpty2) ? (R.drawable.offline_movies_empty) : (R.drawable.bg_home)));
                }

                // 0x1c: isLoading, item or full refresh.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (item != null) {
                            // read item.isLoading
                            ItemState = item.isLoading();
                        }
                        // Slot 2 follows isLoading; its changes come back through
                        // onChangeItemProgress as bit 0x4.
                        updateRegistration(2, ItemState);


                        // Defaults to false when there is no item or no observable.
                        if (ItemState != null) {
                            // read item.isLoading.get()
                            ItemStateIsNotDownloaded = ItemState.get();
                        }
                }
        }

        if ((dirtyFlags & 0x18L) != 0) {

            // A null item sets a null adapter on the list.
            this.recyclerView.setAdapter(ItemAdapter);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The isLoading value itself is passed to setInvisible for the list.
            com.alnolin.legotv.mobile.util.ViewBindingsKt.setInvisible(this.recyclerView, ItemStateIsNotDownloaded);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Example: isEmpty true makes the empty label and subtitle VISIBLE, makes the title
            // and placeholder GONE, and sets the offline_movies_empty background. False reverses
            // each visibility and uses bg_home.
            this.emptyLabel.setVisibility(ItemIsEmptyViewVISIBLEViewGONE);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, itemIsEmptyBackground);
            this.titleText.setVisibility(ItemIsEmpty2 ? android.view.View.GONE : android.view.View.VISIBLE);
            this.subtitleText.setVisibility(ItemIsEmptyViewVISIBLEViewGONE);
            this.placeholderImage.setVisibility(ItemIsEmpty2 ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        // Runs on every pass whatever the flags, so the included layout applies its own pending
        // changes, including ones that only set 0x1.
        executeBindingsOn(userFabBinding);
    }
}
