/*
 * Binds a ThemeDetailViewModel to the theme detail screen: header title and logo, error view,
 * video list and loading animation, plus an included user-fab layout that has its own binding.
 * Changes to the view model or its observed fields set bits in mDirtyFlags and request a rebind.
 * executeBindings reads the affected fields, moves listeners, derives header and list visibility,
 * updates the views, then runs the user-fab binding. invalidateAll and hasPendingBindings also
 * cover the fab, so it refreshes together with the screen.
 */
package com.alnolin.legotv.mobile;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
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

public class ThemeDetailBinding extends AbstractThemeDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private final CoordinatorLayout rootLayout;

    // bits 0x1-0x10: observed fields and the included user fab, 0x20: view model, 0x40: invalidate all
    private long mDirtyFlags = -1;

    static {
        // The root in slot 0 includes view_user_fab. Its binding takes slot 5 of the 6-slot array
        // from mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"view_user_fab"},new int[]{5}, new int[]{R.layout.view_user_fab});
        sViewsWithIds = null;
    }

    public ThemeDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ThemeDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, 0 to 4. Slot 2 is the user-fab binding itself,
        // observed like a field.
        super(bindingComponent, root, 5
            , (ErrorView) bindings[4]
            , (UserFabBinding) bindings[5]
            , (RecyclerView) bindings[2]
            , (ThemeHeaderView) bindings[1]
            , (LottieAnimationView) bindings[3]
            );
        this.errorView.setTag(null);
        // The CoordinatorLayout root is slot 0, the view the include was declared on.
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.headerView.setTag(null);
        this.loadingAnimation.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone matches every mask in executeBindings that reads or writes this
                // layout's views.
                mDirtyFlags = 0x40L;
        }
        // The fab keeps its own flags, so it has to be invalidated separately.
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
        // Pending work in the fab alone counts as pending for the whole screen.
        if (userFab.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((ThemeDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ThemeDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x20 is in every read mask, so all fields are re-read and the adapter is set again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 title, 1 headerLogo, 2 user fab, 3 errorVisible, 4 loadingVisible. Each handler
        // sets the matching bit from 0x1 to 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeHeaderLogo((ObservableField<ResizeableUri>) object, fieldId);
            case 2 :
                return onChangeUserFab((UserFabBinding) object, fieldId);
            case 3 :
                return onChangeIsError((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeIsRefreshing((ObservableBoolean) object, fieldId);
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
    private boolean onChangeHeaderLogo(ObservableField<ResizeableUri> HeaderLogo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserFab(UserFabBinding UserFab, int fieldId) {
        // Sets 0x4 and returns true, which requests a rebind. That pass reaches the fab's views
        // through executeBindingsOn at its end.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsError(ObservableBoolean IsError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsRefreshing(ObservableBoolean IsRefreshing, int fieldId) {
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
        // Copies and clears the flags under the lock, so changes made during the pass set new bits
        // for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitleGet = null;
        RelatedVideoAdapter viewModelThemeVideoAdapter = null;
        ObservableBoolean viewModelIsError = null;
        ObservableBoolean viewModelIsRefreshing = null;
        boolean headerVisible = false;
        ResizeableUri viewModelHeaderLogoGet = null;
        ThemeDetailViewModel viewModel = this.viewModel;
        boolean recyclerViewInvisible = false;
        boolean viewModelIsErrorGet = false;
        ObservableField<String> viewModelTitle = null;
        ObservableField<ResizeableUri> viewModelHeaderLogo = null;
        boolean viewModelIsRefreshingGet = false;

        // 0x7b is every bit from 0x1 to 0x40 except the fab's 0x4.
        if ((dirtyFlags & 0x7bL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {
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
            if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.headerLogo
                        viewModelHeaderLogo = viewModel.getHeaderLogo();
                    }
                    updateRegistration(1, viewModelHeaderLogo);


                    if (viewModelHeaderLogo != null) {
                        // read viewModel.headerLogo.get()
                        viewModelHeaderLogoGet = viewModelHeaderLogo.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.errorVisible
                        viewModelIsError = viewModel.getErrorVisible();
                    }
                    updateRegistration(3, viewModelIsError);


                    if (viewModelIsError != null) {
                        // read viewModel.errorVisible.get()
                        viewModelIsErrorGet = viewModelIsError.get();
                    }


                    // An error hides the header and, below, shows errorView; no error does the
                    // reverse.
                    headerVisible = !viewModelIsErrorGet;
            }
            // The adapter is not observed, so only a new view model or a full refresh (0x60) reads
            // it.
            if ((dirtyFlags & 0x60L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.themeVideoAdapter
                        viewModelThemeVideoAdapter = viewModel.getThemeVideoAdapter();
                    }
            }
            // Mask 0x78 also includes errorVisible's 0x8, because the list's visibility depends on
            // both flags.
            if ((dirtyFlags & 0x78L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loadingVisible
                        viewModelIsRefreshing = viewModel.getLoadingVisible();
                    }
                    updateRegistration(4, viewModelIsRefreshing);


                    if (viewModelIsRefreshing != null) {
                        // read viewModel.loadingVisible.get()
                        viewModelIsRefreshingGet = viewModelIsRefreshing.get();
                    }
                if((dirtyFlags & 0x78L) != 0) {
                    // When not loading, the local bit 0x80 is set, so errorVisible is read below
                    // even if the 0x68 block was skipped.
                    if(viewModelIsRefreshingGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
        }
        // the error state is also needed when not loading
        if ((dirtyFlags & 0x80L) != 0) {
                // Example: only loadingVisible turns false (bit 0x10). The 0x68 block is skipped,
                // 0x80 is set, errorVisible is read here, and if it is true the list is hidden.
                if (viewModel != null) {
                    // read viewModel.errorVisible
                    viewModelIsError = viewModel.getErrorVisible();
                }
                updateRegistration(3, viewModelIsError);


                if (viewModelIsError != null) {
                    // read viewModel.errorVisible.get()
                    viewModelIsErrorGet = viewModelIsError.get();
                }
        }

        if ((dirtyFlags & 0x78L) != 0) {

                // Loading true hides the list whatever the error state is; otherwise the list
                // follows errorVisible. Example: loading false and error true give true.
                recyclerViewInvisible = viewModelIsRefreshingGet ? true : viewModelIsErrorGet;
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Both calls share mask 0x68, so the header and the error view always switch together
            // and in opposite states.
            ViewBindingsKt.setVisibleAnimated(this.errorView, viewModelIsErrorGet, null);
            ViewBindingsKt.setVisibleAnimated(this.headerView, headerVisible, null);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.recyclerView.setAdapter(viewModelThemeVideoAdapter);
        }
        if ((dirtyFlags & 0x78L) != 0) {

            // Runs under 0x78, so a change to either loadingVisible or errorVisible updates the
            // list.
            ViewBindingsKt.setInvisible(this.recyclerView, recyclerViewInvisible);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.headerView.setHeaderLogo(viewModelHeaderLogoGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.headerView.setHeaderTitle(viewModelTitleGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The animation follows loadingVisible alone, under 0x70.
            ViewBindingsKt.setLottieVisible(this.loadingAnimation, viewModelIsRefreshingGet);
        }
        // Runs the fab's pending bindings in this same pass, after this layout's views, even when
        // none of the masks above matched.
        executeBindingsOn(userFab);
    }
}
