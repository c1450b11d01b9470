/*
 * Binds a PlaylistDetailViewModel to the playlist detail screen and drives an included user-FAB
 * binding alongside it. Six slots are watched; their listeners, setViewModel and invalidateAll
 * only set bits in mDirtyFlags and schedule a pass. executeBindings snapshots the bits and rereads
 * each dirty observable, re-registering its listener. It then computes the recycler visibility
 * from loading and the error flag together and updates the header, the animation, the error view
 * and the list. Finally it runs the FAB binding's own pending pass.
 */
package com.alnolin.legotv.mobile;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.binding.UserFabBinding;
import com.alnolin.legotv.mobile.feature.playlistdetail.PlaylistDetailViewModel;
import com.alnolin.legotv.mobile.feature.playlistdetail.PlaylistHeaderView;
import com.alnolin.legotv.mobile.feature.shared.ErrorView;
import com.alnolin.legotv.mobile.feature.shared.videolist.RelatedVideoAdapter;
import com.alnolin.legotv.mobile.model.ResizeableUri;
import com.alnolin.legotv.mobile.util.ViewBindingsKt;

/**
 * Binds a PlaylistDetailViewModel to the playlist detail screen. Dirty bits: 0x1 loading,
 * 0x2 playlistTitle, 0x4 playlistInfo, 0x8 userFab, 0x10 headerColor, 0x20 errorVisible, 0x40 viewModel,
 * 0x80 invalidateAll. 0x100 and 0x200 are set only inside executeBindings.
 */
public class PlaylistDetailBindingImpl2 extends PlaylistDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the root, five bound views at 1 to 5, and slot 6 for the included
        // view_user_fab layout, which mapBindings fills with a UserFabBinding rather than a View.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"view_user_fab"}, new int[]{6}, new int[]{R.layout.view_user_fab});
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout mboundView0;
    /**
     * Reachable only here. executeBindings sets its invisibility from errorVisible.
     */
    private final View mboundView2;
    // variables
    private long mDirtyFlags = -1L;

    public PlaylistDetailBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PlaylistDetailBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six watched slots, matching the six onFieldChange cases.
        super(bindingComponent, root, 6
            , (ErrorView) bindings[5]
            , (UserFabBinding) bindings[6]
            , (PlaylistHeaderView) bindings[1]
            , (LottieAnimationView) bindings[4]
            , (RecyclerView) bindings[3]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.errorView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.headerView.setTag(null);
        this.animationView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 lies in every mask of executeBindings, so a full pass reapplies every view.
                mDirtyFlags = 0x80L;
        }
        // The included binding is invalidated too, so a full refresh also redraws the FAB.
        // executeBindingsOn at the end of executeBindings runs its pass.
        userFab.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the FAB counts as pending here, because this binding's pass is what
        // executes it.
        if (userFab.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 1 is the view model. Any other id returns false and is ignored.
        if (1 == variableId) {
            setViewModel((PlaylistDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(PlaylistDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x40 is part of every read mask below, so a new view model rereads every observable
            // and resets the adapter.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls in executeBindings: 0 loading, 2 playlist info,
        // 1 playlist title, 4 header color, 5 error flag. Slot 3 is the FAB binding.
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeHeaderTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeHeaderModel((ObservableField<ResizeableUri>) object, fieldId);
            case 3 :
                return onChangeUserFab((UserFabBinding) object, fieldId);
            case 4 :
                return onChangeHeaderColor((ObservableInt) object, fieldId);
            case 5 :
                return onChangeErrorVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsLoading(ObservableBoolean ObservableBoolean, int fieldId) {
        // Only id 0, a whole-value change, marks the bit. Any other id returns false and schedules
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderTitle(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderModel(ObservableField<ResizeableUri> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserFab(UserFabBinding UserFabBinding, int fieldId) {
        // A whole change of the included FAB binding sets 0x8, which no read mask in
        // executeBindings contains. It therefore only causes a pass in which executeBindingsOn
        // refreshes the FAB.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderColor(ObservableInt ObservableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorVisible(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving mid-pass sets new bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        PlaylistDetailViewModel viewModel = this.viewModel;
        boolean isLoadingGet;
        String headerTitleGet;
        ResizeableUri headerModelGet;
        int headerColorGet;
        ObservableBoolean errorVisible;
        RelatedVideoAdapter playlistVideoAdapter;
        boolean errorVisibleGet;

        // 0xf7 is every bit except 0x8. When only the FAB changed, all locals take their defaults,
        // and no view here is touched except by executeBindingsOn.
        if ((dirtyFlags & 0xf7L) != 0) {
            // isLoading holds viewModel.getLoading(). A null view model or a null field
            // reads as false.
            long isLoadingFlags = dirtyFlags & 0xe1L;
            // 0xe1 includes the error bit 0x20 because the recycler visibility depends on loading
            // and the error flag together, so an error change alone also rereads loading.
            if (isLoadingFlags != 0) {
                    ObservableBoolean isLoading;
                    if (viewModel != null) {
                        // read viewModel.loading
                        isLoading = viewModel.getLoading();
                    } else {
                        isLoading = null;
                    }
                    // Slot 0 now listens to the current loading observable, or to nothing when the
                    // view model or its field is null.
                    updateRegistration(0, isLoading);
                if (isLoading != null) {
                    isLoadingGet = isLoading.get();
                } else {
                    isLoadingGet = false;
                }
                if (isLoadingFlags != 0) {
                    // Records which branch the recycler visibility needs: 0x200 when content is
                    // visible, 0x100 when it is not. Only 0x100 triggers the extra read of errorVisible
                    // below.
                    if (isLoadingGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            // Example: only errorVisible changed, to true, while loading is false.
                            // The flags are 0x20, which passes 0xe1; loading reads false, so 0x100
                            // is set. The error flag is read in the 0xe0 block and again under
                            // 0x100, and the 0x20 bit then makes the recycler invisible.
                            dirtyFlags |= 0x100L;
                    }
                }
            } else {
                isLoadingGet = false;
            }
            // Each of the next groups is one field bit plus 0x40 and 0x80, so it is reread only
            // when that field, the view model or everything changed.
            if ((dirtyFlags & 0xc2L) != 0) {
                    ObservableField<String> headerTitle;
                    if (viewModel != null) {
                        // read viewModel.playlistTitle
                        headerTitle = viewModel.getPlaylistTitle();
                    } else {
                        headerTitle = null;
                    }
                    updateRegistration(1, headerTitle);
                if (headerTitle != null) {
                    headerTitleGet = headerTitle.get();
                } else {
                    headerTitleGet = null;
                }
            } else {
                headerTitleGet = null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    ObservableField<ResizeableUri> headerModel;
                    if (viewModel != null) {
                        // read viewModel.playlistInfo
                        headerModel = viewModel.getPlaylistInfo();
                    } else {
                        headerModel = null;
                    }
                    updateRegistration(2, headerModel);
                if (headerModel != null) {
                    headerModelGet = headerModel.get();
                } else {
                    headerModelGet = null;
                }
            } else {
                headerModelGet = null;
            }
            // headerColor is viewModel.getHeaderColor(). A missing view model gives 0.
            if ((dirtyFlags & 0xd0L) != 0) {
                    ObservableInt headerColor;
                    if (viewModel != null) {
                        // read viewModel.headerColor
                        headerColor = viewModel.getHeaderColor();
                    } else {
                        headerColor = null;
                    }
                    updateRegistration(4, headerColor);
                if (headerColor != null) {
                    headerColorGet = headerColor.get();
                } else {
                    headerColorGet = 0;
                }
            } else {
                headerColorGet = 0;
            }
            // errorVisible is viewModel.getErrorVisible(). A null value reads as false.
            if ((dirtyFlags & 0xe0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.errorVisible
                        errorVisible = viewModel.getErrorVisible();
                    } else {
                        errorVisible = null;
                    }
                    updateRegistration(5, errorVisible);
                    errorVisibleGet = errorVisible != null ? errorVisible.get() : false;
            } else {
                errorVisible = null;
                errorVisibleGet = false;
            }
            // The adapter has no listener. It is fetched again only when the view model is
            // replaced or everything is invalidated, and a null view model yields a null adapter.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                // read viewModel.playlistVideoAdapter
                playlistVideoAdapter = viewModel.getPlaylistVideoAdapter();
            } else {
                playlistVideoAdapter = null;
            }
        } else {
            headerTitleGet = null;
            headerModelGet = null;
            errorVisible = null;
            playlistVideoAdapter = null;
            isLoadingGet = false;
            headerColorGet = 0;
            errorVisibleGet = false;
        }
        // the error flag is needed for the recycler view only while not loading
        if ((dirtyFlags & 0x100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.errorVisible
                    errorVisible = viewModel.getErrorVisible();
                }
                // When 0xe0 was clear above, errorVisible is still null here. On this path errorVisible is
                // read and registered only because the recycler needs it.
                updateRegistration(5, errorVisible);
            if (errorVisible != null) {
                errorVisibleGet = errorVisible.get();
            }
        }
        // The 0x100 and 0x200 bits set above fall outside 0xe1. Visibility is therefore applied
        // only on a change to loading, the error flag or the view model, or on a full refresh.
        long recyclerViewFlags = dirtyFlags & 0xe1L;
        // The list is invisible while loading; otherwise it follows errorVisible. For
        // example, loading false with errorVisible true gives invisible, and both false gives
        // visible. The result is applied only when a 0xe1 bit is set.
        boolean recyclerViewInvisible = recyclerViewFlags != 0 ? ((isLoadingGet) ? (true) : (errorVisibleGet)) : false;
        if ((dirtyFlags & 0xe0L) != 0) {
                // While errorVisible is true, the error view shows and mboundView2 and the header hide.
                ViewBindingsKt.setVisibleAnimated(this.errorView, errorVisibleGet, (Long) null);
                ViewBindingsKt.setInvisible(this.mboundView2, errorVisibleGet);
                ViewBindingsKt.setInvisible(this.headerView, errorVisibleGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.headerView.setHeader(headerColorGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // Image and title are set only on their own bit or on a view-model or full refresh.
            // Null values are passed through.
            this.headerView.setHeaderImage(headerModelGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.headerView.setHeaderTitle(headerTitleGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The animation's visibility follows loading.
            ViewBindingsKt.setLottieVisible(this.animationView, isLoadingGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.recyclerView.setAdapter(playlistVideoAdapter);
        }
        if (recyclerViewFlags != 0) {
            ViewBindingsKt.setInvisible(this.recyclerView, recyclerViewInvisible);
        }
        // Runs the included FAB binding's pending updates as part of this pass, whichever bits
        // were set.
        executeBindingsOn(this.userFab);
    }
}
