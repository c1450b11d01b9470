/*
 * Binds a ThemeDetailViewModel to the theme detail screen. The header image, logo and title go to
 * a ThemeHeaderView and an adapter goes to the RecyclerView. Visibility flags go to the error
 * view, the loading animation, the list and a plain view, and an included user button layout is
 * bound through its own binding. Each of six observable slots raises a dirty bit through
 * onFieldChange, and setViewModel and invalidateAll raise broad bits. executeBindings snapshots
 * the bits, reads and re-registers the observables they cover, updates only the matching views and
 * finally runs the included binding.
 */
package com.alnolin.legotv.mobile;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.binding.UserFabBinding;
import com.alnolin.legotv.mobile.feature.shared.ErrorView;
import com.alnolin.legotv.mobile.feature.shared.videolist.RelatedVideoAdapter;
import com.alnolin.legotv.mobile.feature.themedetail.ThemeDetailViewModel;
import com.alnolin.legotv.mobile.feature.themedetail.ThemeHeaderView;
import com.alnolin.legotv.mobile.model.ResizeableUri;
import com.alnolin.legotv.mobile.util.ViewBindingsKt;

public class ThemeDetailBinding2 extends AbstractThemeDetailBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots with one include: the view_user_fab layout inside the root (slot 0)
        // is placed in slot 6 and wrapped in its own binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"view_user_fab"}, new int[]{6}, new int[]{R.layout.view_user_fab});
        sViewsWithIds = null;
    }
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    private final View mboundView2;
    // -1 marks all bindings dirty
    private long dirtyFlags = -1L;

    public ThemeDetailBinding2(@androidx.annotation.NonNull DataBindingComponent bindingComponent,
                               @androidx.annotation.NonNull View root) {
        // After mapping, the slots are 0 root, 1 header view, 2 plain view, 3 list, 4 Lottie
        // animation, 5 error view and 6 the included user button binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ThemeDetailBinding2(DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root, Object[] bindings) {
        // Six observable listener slots, numbered as in onFieldChange.
        super(bindingComponent, root, 6
                , (ErrorView) bindings[5]
                , (UserFabBinding) bindings[6]
                , (RecyclerView) bindings[3]
                , (ThemeHeaderView) bindings[1]
                , (LottieAnimationView) bindings[4]
        );
        // Clears the tags mapBindings used to locate each bound view.
        this.errorView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        this.headerView.setTag(null);
        this.loadingAnimation.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every view mask in executeBindings includes 0x80, and the included binding is
            // invalidated too, so a full rebind reaches every view.
            dirtyFlags = 0x80L;
        }
        this.userFab.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included binding alone also counts, because executeBindings is
        // what runs that binding.
        if (userFab.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id of viewModel
        if (1 == variableId) {
            setViewModel((ThemeDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable ThemeDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Every view mask in executeBindings includes 0x40. A new view model, even null,
            // therefore refreshes all views and re-registers all five observables.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot to bit mapping: 0 title 0x1, 1 header logo 0x2, 2 included binding 0x4, 3 error
        // visibility 0x8, 4 header image 0x10, 5 loading visibility 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelItems((ObservableField<ResizeableUri>) object, fieldId);
            case 2 :
                return onChangeIncludedFab((UserFabBinding) object, fieldId);
            case 3 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelHeader((ObservableField<ResizeableUri>) object, fieldId);
            case 5 :
                return onChangeViewModelFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(ObservableField<ResizeableUri> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * This slot carries the included binding. Its bit 0x4 is left out of every view mask, so on
     * its own it only leads to executeBindingsOn.
     */
    private boolean onChangeIncludedFab(UserFabBinding IncludedFab, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeader(ObservableField<ResizeableUri> ViewModelHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlag(ObservableBoolean ViewModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change made during this pass sets new bits
        // and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean recyclerViewVisible = false;
        ThemeDetailViewModel viewModel = this.viewModel;
        String viewModelTitleGet = null;
        ObservableBoolean viewModelErrorVisible = null;
        ObservableField<ResizeableUri> viewModelHeaderLogo = null;
        ObservableField<String> viewModelTitle = null;
        RelatedVideoAdapter viewModelThemeVideoAdapter = null;
        boolean viewModelErrorVisibleGet = false;
        ResizeableUri viewModelHeaderLogoGet = null;
        ObservableBoolean viewModelLoadingVisible = null;
        ObservableField<ResizeableUri> viewModelHeaderImage = null;
        boolean viewModelLoadingVisibleGet = false;
        ResizeableUri viewModelHeaderImageGet = null;

        // 0xfb is every low bit except 0x4. A change in the included binding alone therefore skips
        // every read here and only reaches executeBindingsOn at the end.
        if ((dirtyFlags & 0xfbL) != 0) {


            // 0xc1 means title, view model or full rebind. Each later mask adds its own observable
            // bit to 0xc0 in the same way.
            if ((dirtyFlags & 0xc1L) != 0) {
                    // read viewModel != null ? viewModel.title : null
                    viewModelTitle = ((viewModel != null) ? viewModel.getTitle() : null);


                    updateRegistration(0, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    // read viewModel != null ? viewModel.headerLogo : null
                    viewModelHeaderLogo = ((viewModel != null) ? viewModel.getHeaderLogo() : null);


                    updateRegistration(1, viewModelHeaderLogo);


                    if (viewModelHeaderLogo != null) {
                        // read viewModel.headerLogo.get()
                        viewModelHeaderLogoGet = viewModelHeaderLogo.get();
                    }
            }
            // Read here when errorVisible itself, the view model or a full rebind is dirty; the
            // 0x100 branch below may read it again for the list visibility.
            if ((dirtyFlags & 0xc8L) != 0) {
                    // read viewModel != null ? viewModel.errorVisible : null
                    viewModelErrorVisible = ((viewModel != null) ? viewModel.getErrorVisible() : null);


                    updateRegistration(3, viewModelErrorVisible);


                    if (viewModelErrorVisible != null) {
                        // read viewModel.errorVisible.get()
                        viewModelErrorVisibleGet = viewModelErrorVisible.get();
                    }
            }
            // The adapter comes from a plain getter with no listener, so it is refreshed only on a
            // new view model or a full rebind.
            if ((dirtyFlags & 0xc0L) != 0) {
                // read viewModel != null ? viewModel.themeVideoAdapter : null
                viewModelThemeVideoAdapter = ((viewModel != null) ? viewModel.getThemeVideoAdapter() : null);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    // read viewModel != null ? viewModel.headerImage : null
                    viewModelHeaderImage = ((viewModel != null) ? viewModel.getHeaderImage() : null);


                    updateRegistration(4, viewModelHeaderImage);


                    if (viewModelHeaderImage != null) {
                        // read viewModel.headerImage.get()
                        viewModelHeaderImageGet = viewModelHeaderImage.get();
                    }
            }
            // 0xe8 adds errorVisible (0x8) to loadingVisible (0x20) because the list visibility
            // below depends on both.
            if ((dirtyFlags & 0xe8L) != 0) {
                    // read viewModel != null ? viewModel.loadingVisible : null
                    viewModelLoadingVisible = ((viewModel != null) ? viewModel.getLoadingVisible() : null);


                    updateRegistration(5, viewModelLoadingVisible);


                    if (viewModelLoadingVisible != null) {
                        // read viewModel.loadingVisible.get()
                        viewModelLoadingVisibleGet = viewModelLoadingVisible.get();
                    }
                // Marks, on the local copy only, which loading case holds: 0x200 when loading,
                // 0x100 when not. Afterwards only 0x100 is tested, to decide whether errorVisible
                // must be read.
                if((dirtyFlags & 0xe8L) != 0) {
                    if(viewModelLoadingVisibleGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
        }

        // errorVisible is only needed here when not loading
        if ((dirtyFlags & 0x100L) != 0) {

                // read viewModel != null ? viewModel.errorVisible : null
                viewModelErrorVisible = ((viewModel != null) ? viewModel.getErrorVisible() : null);


                // If 0xc8 already matched, this registers and reads the same observable again and
                // gets the same value. If only loadingVisible changed, this is the first read of
                // errorVisible on this pass.
                updateRegistration(3, viewModelErrorVisible);


                if (viewModelErrorVisible != null) {
                    // read viewModel.errorVisible.get()
                    viewModelErrorVisibleGet = viewModelErrorVisible.get();
                }
        }
        // Trace: loading true gives true whatever the error flag is; loading false with error true
        // gives true; both false give false. The result goes to setInvisible on the list.
        if (((dirtyFlags & 0xe8L) != 0)) {
                if (viewModelLoadingVisibleGet) {
                    recyclerViewVisible = true;
                }
                else {
                    recyclerViewVisible = viewModelErrorVisibleGet;
                }
        }    // set the views bindings

        if ((dirtyFlags & 0xc8L) != 0) {
                // The error view gets the flag through setVisibleAnimated with a null duration.
                // The same flag goes to setInvisible for the plain view and the header.
                ViewBindingsKt.setVisibleAnimated(this.errorView, viewModelErrorVisibleGet, (Long) null);
                ViewBindingsKt.setInvisible(this.mboundView2, viewModelErrorVisibleGet);
                ViewBindingsKt.setInvisible(this.headerView, viewModelErrorVisibleGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
                // Replaced only on a new view model or a full rebind, matching the adapter read
                // above.
                this.recyclerView.setAdapter(viewModelThemeVideoAdapter);
        }
        if ((dirtyFlags & 0xe8L) != 0) {
                ViewBindingsKt.setInvisible(this.recyclerView, recyclerViewVisible);
        }
        // Each header part updates only on its own observable bit, a new view model or a full
        // rebind, so a title change leaves the images untouched.
        if ((dirtyFlags & 0xd0L) != 0) {
                this.headerView.setHeaderImage(viewModelHeaderImageGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
                this.headerView.setHeaderLogo(viewModelHeaderLogoGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
                this.headerView.setHeaderTitle(viewModelTitleGet);
        }
        // 0xe0 leaves out errorVisible, so the animation follows loading visibility alone.
        if ((dirtyFlags & 0xe0L) != 0) {
                ViewBindingsKt.setLottieVisible(this.loadingAnimation, viewModelLoadingVisibleGet);
        }
        // Runs the included user button binding last on every pass, including passes where only
        // its own bit was set.
        executeBindingsOn(userFab);
    }
    /* dirty flag bits
        0x1L: viewModel.title
        0x2L: viewModel.headerLogo
        0x4L: userFab
        0x8L: viewModel.errorVisible
        0x10L: viewModel.headerImage
        0x20L: viewModel.loadingVisible
        0x40L: viewModel
        0x80L: invalidate all
        0x100L: viewModel.loadingVisible is false
        0x200L: viewModel.loadingVisible is true
    */
}
