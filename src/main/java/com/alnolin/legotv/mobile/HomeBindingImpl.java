/*
 * Binds the home screen layout to a HomePresenter. The presenter's observable fields are
 * registered in numbered slots, and each change sets one bit in a dirty mask. executeBindings
 * later reads that mask and rewrites only the views that depend on changed values. Setting the
 * presenter or invalidating everything sets high bits that force every branch to run. Two included
 * layouts, view_promo and view_user_fab, are held as child bindings whose own pending work is
 * checked and executed alongside this one.
 */
package com.alnolin.legotv.mobile;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableFloat;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.feature.home.HomePresenter;
import com.alnolin.legotv.mobile.feature.home.playlist.PlaylistAdapter;
import com.alnolin.legotv.mobile.feature.home.theme.ThemeAdapter;
import com.alnolin.legotv.mobile.util.ViewBindingsKt;

public class HomeBindingImpl extends HomeBinding  {

    /**
     * Describes the 19 mapped views: index 0 hosts the view_user_fab include, stored at
     * bindings[16], and index 3 hosts the view_promo include, stored at bindings[15].
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions; the downloads image and title land at
     * bindings[17] and bindings[18] and are only handed to the parent constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, new String[] {"view_user_fab"}, new int[] {16}, new int[] { com.alnolin.legotv.R.layout.view_user_fab});
        sIncludes.setIncludes(3, new String[] {"view_promo"}, new int[] {15}, new int[] { com.alnolin.legotv.R.layout.view_promo});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.alnolin.legotv.R.id.downloads_image, 17);
        sViewsWithIds.put(com.alnolin.legotv.R.id.downloads_title, 18);
    }
    /**
     * Bound views kept private to this class; each keeps its bindings[] index from the layout, for
     * example the coordinator root at index 0 and the scroll view at index 1.
     */
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    private final android.view.View backgroundView;
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout2;
    private final androidx.core.widget.NestedScrollView scrollView;
    private final com.airbnb.lottie.LottieAnimationView animationView;

    /**
     * Dirty bits: 0x1 carousel position, 0x2 promo visibility, 0x4 user button include, 0x8
     * progress visibility, 0x10 promo include, 0x20 offline visibility, 0x40 presenter replaced,
     * 0x80 full invalidation. Starting at -1 sets every bit, so the first pass binds everything.
     */
    private long mDirtyFlags = -1L;

    public HomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Scans the view tree once into a 19-slot array, then hands it to the private constructor,
        // which casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // fieldCount 6 reserves observable slots 0 to 5, the range onFieldChange dispatches on;
        // each cast depends on the fixed bindings[] index of that view.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (com.alnolin.legotv.mobile.feature.shared.ErrorView) bindings[14]
            , (com.alnolin.legotv.mobile.binding.UserFabBinding) bindings[16]
            , (android.widget.ImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.alnolin.legotv.mobile.binding.PromoBinding) bindings[15]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            );
        // Clearing the tags removes the markers the layout used so that mapBindings could find
        // each bound view.
        this.rootLayout.setTag(null);
        this.errorView.setTag(null);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.backgroundView = (android.view.View) bindings[8];
        this.backgroundView.setTag(null);
        this.contentLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.contentLayout2.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.animationView = (com.airbnb.lottie.LottieAnimationView) bindings[13];
        this.animationView.setTag(null);
        this.actionButton.setTag(null);
        this.contentLayout.setTag(null);
        this.divider.setTag(null);
        this.featuredList.setTag(null);
        this.itemList.setTag(null);
        this.loadingContainer.setTag(null);
        this.logoImage.setTag(null);
        this.sectionTitle.setTag(null);
        // Tags the root with this binding, then marks everything dirty so the first
        // executeBindings pushes every presenter value into the views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x80 alone is enough, because every mask tested in
        // executeBindings includes it, so earlier slot bits would be redundant.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // The included bindings keep their own dirty state, so they are invalidated separately
        // before the rebind is scheduled.
        featuredBinding.invalidateAll();
        userFab.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any dirty bit, or if either included binding still has
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (featuredBinding.hasPendingBindings()) {
            return true;
        }
        if (userFab.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the presenter, is known; any other id returns false so the caller
        // knows nothing was applied.
        if (1 == variableId) {
            setViewModel((com.alnolin.legotv.mobile.feature.home.HomePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.alnolin.legotv.mobile.feature.home.HomePresenter viewModel) {
        // Bit 0x40 is part of every presenter mask in executeBindings, so all values are re-read
        // from the new presenter; notifyPropertyChanged(1) tells listeners that variable 1
        // changed.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from registered slot n to the handler that sets bit 1<<n. Slot numbers
        // match the updateRegistration calls in executeBindings, so slot 3 carries
        // getProgressVisible() whatever its handler is called. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((androidx.databinding.ObservableFloat) object, fieldId);
            case 1 :
                // Slot 1 holds getPromoVisible(), so a change here sets 0x2 and reaches the 0xc2
                // branch that shows or hides the promo include and itemList.
                return onChangeViewModelShowTop((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                // Bits 0x4 and 0x10 from the included bindings appear in no mask below; those
                // bindings refresh through the executeBindingsOn calls at the end of
                // executeBindings.
                return onChangeUserFab((com.alnolin.legotv.mobile.binding.UserFabBinding) object, fieldId);
            case 3 :
                return onChangeViewModelBannerVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangePromo((com.alnolin.legotv.mobile.binding.PromoBinding) object, fieldId);
            case 5 :
                // Slot 5 holds getOfflineVisible(), which drives the 0xe8 and 0xe0 branches.
                return onChangeViewModelFeatured((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgress(androidx.databinding.ObservableFloat ViewModelProgress, int fieldId) {
        // Only fieldId 0, the id data binding uses for the observable's whole value, is handled;
        // other property ids are reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowTop(androidx.databinding.ObservableBoolean ViewModelShowTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserFab(com.alnolin.legotv.mobile.binding.UserFabBinding UserFab, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBannerVisible(androidx.databinding.ObservableBoolean ViewModelBannerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePromo(com.alnolin.legotv.mobile.binding.PromoBinding Promo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFeatured(androidx.databinding.ObservableBoolean ViewModelFeatured, int fieldId) {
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
        // Takes and clears the dirty bits under the lock, so a change arriving during the pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomePresenter viewModel = this.viewModel;
        ThemeAdapter viewModelThemeAdapter;
        PlaylistAdapter viewModelPlaylistAdapter;
        int viewModelPromoVisibleViewVISIBLEViewGONE;
        boolean viewModelProgressVisibleGet;
        boolean viewModelOfflineVisibleGet;
        float viewModelProgressGet;

        // 0xeb covers every presenter-derived bit (0x1, 0x2, 0x8, 0x20, 0x40, 0x80); if none is
        // set, only the included bindings are refreshed.
        if ((dirtyFlags & 0xebL) != 0) {
            // Adapters are re-read only when the presenter changed or everything was invalidated;
            // with no presenter they become null, which detaches both lists below.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                viewModelThemeAdapter = viewModel.getThemeAdapter();
                viewModelPlaylistAdapter = viewModel.getPlaylistAdapter();
            } else {
                viewModelThemeAdapter = null;
                viewModelPlaylistAdapter = null;
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableFloat viewModelProgress;
                if (viewModel != null) {
                    viewModelProgress = viewModel.getCarouselPosition();
                } else {
                    viewModelProgress = null;
                }
                // Points slot 0 at the current observable so later changes call back into
                // onChangeViewModelProgress; with no presenter, null clears the slot.
                updateRegistration(0, viewModelProgress);
                if (viewModelProgress != null) {
                    // A missing observable yields 0f, which leaves the content layout at no
                    // vertical offset.
                    viewModelProgressGet = viewModelProgress.get();
                } else {
                    viewModelProgressGet = 0f;
                }
            } else {
                viewModelProgressGet = 0f;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableBoolean viewModelPromoVisible;
                if (viewModel != null) {
                    viewModelPromoVisible = viewModel.getPromoVisible();
                } else {
                    viewModelPromoVisible = null;
                }
                updateRegistration(1, viewModelPromoVisible);
                boolean viewModelPromoVisibleGet;
                if (viewModelPromoVisible != null) {
                    viewModelPromoVisibleGet = viewModelPromoVisible.get();
                } else {
                    viewModelPromoVisibleGet = false;
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModelPromoVisibleGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // Example: a promo flag of false gives GONE to both the promo include root and
                // itemList; true gives VISIBLE.
                viewModelPromoVisibleViewVISIBLEViewGONE = viewModelPromoVisibleGet ? View.VISIBLE : View.GONE;
            } else {
                viewModelPromoVisibleViewVISIBLEViewGONE = View.VISIBLE;
            }
            // 0xe8 groups the progress (0x8) and offline (0x20) bits with the presenter bits,
            // because the views below depend on both flags together.
            if ((dirtyFlags & 0xe8L) != 0) {
                ObservableBoolean viewModelOfflineVisible;
                ObservableBoolean viewModelProgressVisible;
                if (viewModel != null) {
                    viewModelProgressVisible = viewModel.getProgressVisible();
                    viewModelOfflineVisible = viewModel.getOfflineVisible();
                } else {
                    viewModelOfflineVisible = null;
                    viewModelProgressVisible = null;
                }
                // Slots 3 and 5 are registered in the same branch, so a change in either one
                // re-reads both flags.
                updateRegistration(3, viewModelProgressVisible);
                updateRegistration(5, viewModelOfflineVisible);
                if (viewModelProgressVisible != null) {
                    viewModelProgressVisibleGet = viewModelProgressVisible.get();
                } else {
                    viewModelProgressVisibleGet = false;
                }
                if ((dirtyFlags & 0xe8L) != 0) {
                    if (viewModelProgressVisibleGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if (viewModelOfflineVisible != null) {
                    viewModelOfflineVisibleGet = viewModelOfflineVisible.get();
                } else {
                    viewModelOfflineVisibleGet = false;
                }
                if ((dirtyFlags & 0xe8L) != 0) {
                    if (viewModelOfflineVisibleGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            } else {
                viewModelProgressVisibleGet = false;
                viewModelOfflineVisibleGet = false;
            }
        } else {
            viewModelThemeAdapter = null;
            viewModelPlaylistAdapter = null;
            viewModelProgressGet = 0f;
            viewModelProgressVisibleGet = false;
            viewModelPromoVisibleViewVISIBLEViewGONE = View.VISIBLE;
            viewModelOfflineVisibleGet = false;
        }

        Drawable scrollViewBackground;
        boolean viewModelOfflineVisibleOrProgressVisible;
        boolean viewModelProgressVisibleOrOfflineVisible;
        if ((dirtyFlags & 0xe8L) != 0) {
            // Both variables hold offline OR progress, only evaluated in two orders; for example,
            // offline false and progress true makes both true.
            viewModelOfflineVisibleOrProgressVisible = viewModelOfflineVisibleGet ? true : viewModelProgressVisibleGet;
            viewModelProgressVisibleOrOfflineVisible = viewModelProgressVisibleGet ? true : viewModelOfflineVisibleGet;
            if ((dirtyFlags & 0xe8L) != 0) {
                if (viewModelOfflineVisibleOrProgressVisible) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // If either state is showing, the scroll view gets bg_home, otherwise bg_cardboard;
            // both flags false gives bg_cardboard.
            scrollViewBackground = viewModelOfflineVisibleOrProgressVisible
                    ? getDrawableFromResource(scrollView, R.drawable.bg_home)
                    : getDrawableFromResource(scrollView, R.drawable.bg_cardboard);
        } else {
            scrollViewBackground = null;
            viewModelProgressVisibleOrOfflineVisible = false;
            viewModelOfflineVisibleOrProgressVisible = false;
        }

        // Views shown or hidden by the combined flag; rootLayout and actionButton receive both
        // setGone and setInvisible with the same value.
        if ((dirtyFlags & 0xe8L) != 0) {
            ViewBindingsKt.setGone(this.rootLayout, viewModelProgressVisibleOrOfflineVisible);
            ViewBindingsKt.setInvisible(this.rootLayout, viewModelProgressVisibleOrOfflineVisible);
            ViewBindingAdapter.setBackground(this.scrollView, scrollViewBackground);
            ViewBindingsKt.setGone(this.contentLayout2, viewModelOfflineVisibleOrProgressVisible);
            ViewBindingsKt.setGone(this.backgroundView, viewModelProgressVisibleOrOfflineVisible);
            ViewBindingsKt.setGone(this.actionButton, viewModelProgressVisibleOrOfflineVisible);
            ViewBindingsKt.setInvisible(this.actionButton, viewModelProgressVisibleOrOfflineVisible);
            ViewBindingsKt.setInvisible(this.contentLayout, viewModelOfflineVisibleOrProgressVisible);
            ViewBindingsKt.setGone(this.loadingContainer, viewModelProgressVisibleOrOfflineVisible);
            ViewBindingsKt.setInvisible(this.logoImage, viewModelProgressVisibleOrOfflineVisible);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // The error view follows the offline flag alone, which is why its mask 0xe0 omits the
            // progress bit 0x8.
            ViewBindingsKt.setVisibleAnimated(this.errorView, viewModelOfflineVisibleGet, (java.lang.Long) null);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The animation follows the progress flag alone: 0xc8 includes 0x8 but not the offline
            // bit 0x20.
            ViewBindingsKt.setLottieVisible(this.animationView, viewModelProgressVisibleGet);
        }
        // api target 11
        if ((dirtyFlags & 0xc1L) != 0 && getBuildSdkInt() >= 11) {
            // The carousel position becomes the content layout's vertical translation in pixels,
            // so 120f moves it 120 px down; the SDK check guards setTranslationY, which needs API
            // 11.
            this.contentLayout2.setTranslationY(viewModelProgressGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Runs only on a presenter swap or full invalidation, so observable changes never
            // reset the list adapters.
            this.featuredList.setAdapter(viewModelPlaylistAdapter);
            this.itemList.setAdapter(viewModelThemeAdapter);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // The promo include's root and itemList share one visibility value.
            this.featuredBinding.getRoot().setVisibility(viewModelPromoVisibleViewVISIBLEViewGONE);
            this.itemList.setVisibility(viewModelPromoVisibleViewVISIBLEViewGONE);
        }
        // The included bindings run their own pending updates last, after this binding's views are
        // set.
        executeBindingsOn(featuredBinding);
        executeBindingsOn(userFab);
    }
}
