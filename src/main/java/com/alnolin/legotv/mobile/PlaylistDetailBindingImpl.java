/*
 * Shows a playlist detail screen from a PlaylistDetailViewModel: errorVisible decides whether the
 * error view or the header and video list are shown, while the header color, playlist title and
 * video adapter fill the header and list. The errorVisible observable is read and registered
 * twice, under ids 0 and 4, and each copy drives a different group of views. Setters and change
 * callbacks only set bits in mDirtyFlags; executeBindings clears them, re-reads the observables
 * those bits call for and writes the matching views. The included user FAB binding is invalidated,
 * checked for pending work and executed together with this one.
 */
package com.alnolin.legotv.mobile;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.feature.playlistdetail.PlaylistDetailViewModel;
import com.alnolin.legotv.mobile.feature.shared.ErrorView;
import com.alnolin.legotv.mobile.feature.shared.videolist.RelatedVideoAdapter;
import com.alnolin.legotv.mobile.util.ViewBindingsKt;

/**
 * Bits in mDirtyFlags: 0x1 errorVisible, 0x2 title, 0x4 the included userFab, 0x8 header, 0x10
 * errorVisible again, 0x20 a new view model and 0x40 a full invalidate.
 */
public class PlaylistDetailBindingImpl extends PlaylistDetailBinding  {

    /**
     * Declares one include inside the view in slot 0: layout view_user_fab, whose binding is
     * placed in slot 5 of the 6-entry bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"view_user_fab"},
            new int[] {5},
            new int[] {R.layout.view_user_fab});
        // Null, so no views are looked up by id; every slot comes from tags or the include.
        sViewsWithIds = null;
    }
    /**
     * The view in slot 0; only its tag is cleared.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    /**
     * Maps 6 slots, 0 to 5, matching the indices the private constructor reads.
     */
    public PlaylistDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PlaylistDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 5 covers ids 0 to 4 handled by onFieldChange. Slot 5 holds the
        // included binding, not a view.
        super(bindingComponent, root, 5
            , (com.alnolin.legotv.mobile.feature.shared.ErrorView) bindings[4]
            , (com.alnolin.legotv.mobile.binding.UserFabBinding) bindings[5]
            , (com.alnolin.legotv.mobile.feature.playlistdetail.PlaylistHeaderView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Clears the tags mapBindings used to find these views, so their tag slot no longer holds
        // binding data.
        this.errorView.setTag(null);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.headerView.setTag(null);
        this.animationView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Resets to 0x40, which every mask in executeBindings includes, and also invalidates userFab
     * so its own views are refreshed in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        userFab.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work in userFab counts too, so a caller waiting on this binding also waits for the
     * included one.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (userFab.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 1 is accepted; any other id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.alnolin.legotv.mobile.feature.playlistdetail.PlaylistDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is in every mask in executeBindings, so a new model re-reads every observable,
     * re-registers ids 0, 1, 3 and 4 and replaces the adapter.
     */
    @Override
    public void setViewModel(@Nullable com.alnolin.legotv.mobile.feature.playlistdetail.PlaylistDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Ids 0 and 4 are both registered from getErrorVisible in executeBindings. Their handlers set
     * bits 0x1 and 0x10, which gate different view groups.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeUserFab((com.alnolin.legotv.mobile.binding.UserFabBinding) object, fieldId);
            case 3 :
                return onChangeViewModelHeader((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeErrorViewVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is what an observable reports when its value is set; any other id is ignored and
     * returns false.
     */
    private boolean onChangeViewModelErrorVisible(androidx.databinding.ObservableBoolean ViewModelErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is in none of the masks in executeBindings, so a change reported here only leads to
     * a pass whose last step runs userFab's bindings.
     */
    private boolean onChangeUserFab(com.alnolin.legotv.mobile.binding.UserFabBinding UserFab, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeader(androidx.databinding.ObservableInt ViewModelHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorViewVisible(androidx.databinding.ObservableBoolean ViewModelErrorVisible, int fieldId) {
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
        // Taking and zeroing the flags under one lock keeps a change that arrives during the pass
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlaylistDetailViewModel viewModel = this.viewModel;
        boolean viewModelErrorVisible;
        boolean viewModelErrorVisibleNot;
        String viewModelTitle;
        int viewModelHeaderGet;
        boolean errorViewVisibleNot;
        RelatedVideoAdapter feedAdapter;
        boolean errorViewVisible;

        // 0x7b is every input bit except 0x4, which belongs to userFab.
        if ((dirtyFlags & 0x7bL) != 0) {
            // 0x61 is errorVisible under id 0, a new model or a full invalidate.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableBoolean viewModelErrorVisibleField;
                if (viewModel != null) {
                    viewModelErrorVisibleField = viewModel.getErrorVisible();
                } else {
                    viewModelErrorVisibleField = null;
                }
                updateRegistration(0, viewModelErrorVisibleField);
                if (viewModelErrorVisibleField != null) {
                    viewModelErrorVisible = viewModelErrorVisibleField.get();
                } else {
                    viewModelErrorVisible = false;
                }
                // errorVisible and its negation are always computed together, so animationView and
                // recyclerView are driven from the same value. With no view model, errorVisible is
                // false and recyclerView is asked to show.
                viewModelErrorVisibleNot = !viewModelErrorVisible;
            } else {
                viewModelErrorVisible = false;
                viewModelErrorVisibleNot = false;
            }
            // With no model or no field the title stays null, and that null is passed to
            // setHeaderTitle.
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField<String> viewModelTitleField;
                if (viewModel != null) {
                    viewModelTitleField = viewModel.getPlaylistTitle();
                } else {
                    viewModelTitleField = null;
                }
                updateRegistration(1, viewModelTitleField);
                if (viewModelTitleField != null) {
                    viewModelTitle = viewModelTitleField.get();
                } else {
                    viewModelTitle = null;
                }
            } else {
                viewModelTitle = null;
            }
            // The header color falls back to 0 with no model and is passed unchanged to setHeader.
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableInt viewModelHeader;
                if (viewModel != null) {
                    viewModelHeader = viewModel.getHeaderColor();
                } else {
                    viewModelHeader = null;
                }
                updateRegistration(3, viewModelHeader);
                if (viewModelHeader != null) {
                    viewModelHeaderGet = viewModelHeader.get();
                } else {
                    viewModelHeaderGet = 0;
                }
            } else {
                viewModelHeaderGet = 0;
            }
            // Reads getErrorVisible again for id 4. This copy drives errorView and headerView,
            // while the id 0 copy drives animationView and recyclerView.
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableBoolean errorViewVisibleField;
                if (viewModel != null) {
                    errorViewVisibleField = viewModel.getErrorVisible();
                } else {
                    errorViewVisibleField = null;
                }
                updateRegistration(4, errorViewVisibleField);
                if (errorViewVisibleField != null) {
                    errorViewVisible = errorViewVisibleField.get();
                } else {
                    errorViewVisible = false;
                }
                errorViewVisibleNot = !errorViewVisible;
            } else {
                errorViewVisibleNot = false;
                errorViewVisible = false;
            }
            // The adapter is fetched only for a new model or a full invalidate, and is null when
            // there is no model.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                feedAdapter = viewModel.getPlaylistVideoAdapter();
            } else {
                feedAdapter = null;
            }
        } else {
            feedAdapter = null;
            viewModelTitle = null;
            errorViewVisible = false;
            viewModelErrorVisible = false;
            viewModelErrorVisibleNot = false;
            viewModelHeaderGet = 0;
            errorViewVisibleNot = false;
        }
        if ((dirtyFlags & 0x70L) != 0) {
            ErrorView errorView = this.errorView;
            // errorView follows errorVisible and headerView follows its negation, both through
            // setVisibleAnimated with a null duration. With no view model, errorVisible is false.
            Long animationDuration = (Long) null;
            ViewBindingsKt.setVisibleAnimated(errorView, errorViewVisible, animationDuration);
            ViewBindingsKt.setVisibleAnimated(this.headerView, errorViewVisibleNot, animationDuration);
        }
        // Runs for a header color change, a new model or a full invalidate.
        if ((dirtyFlags & 0x68L) != 0) {
            this.headerView.setHeader(viewModelHeaderGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.headerView.setHeaderTitle(viewModelTitle);
        }
        // animationView receives errorVisible through setInvisible, and recyclerView receives its
        // negation through setVisibleAnimated with no duration.
        if ((dirtyFlags & 0x61L) != 0) {
            ViewBindingsKt.setInvisible(this.animationView, viewModelErrorVisible);
            ViewBindingsKt.setVisibleAnimated(this.recyclerView, viewModelErrorVisibleNot, (Long) null);
        }
        // Not run on errorVisible, title or header changes, so the adapter is replaced only
        // together with the model.
        if ((dirtyFlags & 0x60L) != 0) {
            this.recyclerView.setAdapter(feedAdapter);
        }
        // Runs the included userFab binding's pending work after this layout's own views are
        // written.
        executeBindingsOn(userFab);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
