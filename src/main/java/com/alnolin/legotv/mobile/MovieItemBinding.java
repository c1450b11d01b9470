/*
 * Binds one ScreenState to a movie item's image, title, download, my-movies and loading views.
 * Setting the view model, or a change in any of its seven observed fields, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits, re-reads
 * only the matching fields, re-registers listeners on them, and writes the values to the views.
 * Bit 0x100 marks a full refresh and 0x80 a new view model; either one makes every field be read
 * again.
 */
package com.alnolin.legotv.mobile;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.feature.shared.videolist.ScreenState;
import com.alnolin.legotv.mobile.model.ResizeableUri;
import com.alnolin.legotv.mobile.util.ViewBindingsKt;

public class MovieItemBinding extends AbstractMovieItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no expressions get fixed slots 9 to 11 in the 12-element array from
     * mapBindings. The bound views take slots 0 to 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.constraintLayout2, 9);
        sViewsWithIds.put(R.id.imageView, 10);
        sViewsWithIds.put(R.id.play_icon, 11);
    }

    private final FrameLayout containerLayout;
    // bits 0x1-0x40: observed fields, 0x80: view model, 0x100: invalidate all
    private long mDirtyFlags = -1;

    public MovieItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root and returns its views indexed by slot. The count 12
        // covers slots 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MovieItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots, one per case in onFieldChange. Views are picked by
        // array index, for example bindings[1] becomes downloadIcon and bindings[7] becomes
        // imageView, so these indexes must match the layout's mapping.
        super(bindingComponent, root, 7
            , (ConstraintLayout) bindings[9]
            , (ImageView) bindings[7]
            , (FrameLayout) bindings[6]
            , (ImageView) bindings[1]
            , (ProgressBar) bindings[5]
            , (ImageView) bindings[8]
            , (FrameLayout) bindings[4]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (ProgressBar) bindings[3]
            , (TextView) bindings[2]
            );
        // Clears the tags the mapping relied on for the views in slots 0 to 8. The views in slots
        // 9 to 11, found by id, are left as they are.
        this.imageView.setTag(null);
        this.loadingContainer.setTag(null);
        this.downloadIcon.setTag(null);
        this.downloadProgress.setTag(null);
        this.myMoviesIcon.setTag(null);
        this.stateContainer.setTag(null);
        this.containerLayout = (FrameLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Schedules the first full bind with bit 0x100.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x100 alone already selects every field in
                // executeBindings, because each mask there includes it.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is pending, including the lone 0x100 left by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the view model. Any other id is reported as unknown by returning false.
        if (1 == variableId) {
            setViewModel((ScreenState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ScreenState viewModel) {
        // The new model takes effect on the next pass. Bit 0x80 is in every field mask, so all
        // seven observables are re-read and their listeners move to the new model's fields.
        this.screenState = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 product, 1
        // query, 2 empty, 3 refreshing, 4 position, 5 failed, 6 loading. Each handler sets the
        // matching bit from 0x1 to 0x40, and returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMovie((ObservableField<ResizeableUri>) object, fieldId);
            case 1 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeIsAvailable((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeIsWatchlisted((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeProgress((ObservableInt) object, fieldId);
            case 5 :
                return onChangeIsDownloaded((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeIsLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMovie(ObservableField<ResizeableUri> Movie, int fieldId) {
        // fieldId 0 is the whole-value change an observable field reports when it is set. Any
        // other id is ignored and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsAvailable(ObservableBoolean IsAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsWatchlisted(ObservableBoolean IsWatchlisted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgress(ObservableInt Progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsDownloaded(ObservableBoolean IsDownloaded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsLoading(ObservableBoolean IsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives mid-bind sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or one of its fields is
        // null, for example a null title and progress 0.
        String viewModelTitleGet = null;
        ResizeableUri movieGet = null;
        boolean viewModelIsLoadingGet = false;
        Drawable myMoviesIconDrawable = null;
        int downloadIconVisibility = 0;
        Drawable downloadIconDrawable = null;
        ScreenState viewModel = screenState;
        boolean viewModelIsAvailableGet = false;
        boolean viewModelIsWatchlistedGet = false;
        int viewModelProgressGet = 0;
        ObservableField<ResizeableUri> viewModelMovie = null;
        ObservableField<String> viewModelTitle = null;
        ObservableBoolean viewModelIsDownloaded = null;
        ObservableInt viewModelProgress = null;
        ObservableBoolean viewModelIsAvailable = null;
        ObservableBoolean viewModelIsLoading = null;
        ObservableBoolean viewModelIsWatchlisted = null;
        boolean viewModelIsDownloadedGet = false;

        // 0x1ff covers bits 0x1 to 0x100. When none of them is set, all reads are skipped.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is the product bit 0x1 plus 0x80 (view model) and 0x100 (full refresh). Each
            // later block follows the same pattern with its own field bit.
            if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.product
                        viewModelMovie = viewModel.getProduct();
                    }
                    // Re-points slot 0 at the current observable, even when it is null. Changes to
                    // the previous model's field then no longer reach onFieldChange.
                    updateRegistration(0, viewModelMovie);


                    if (viewModelMovie != null) {
                        // read viewModel.product.get()
                        movieGet = viewModelMovie.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.query
                        viewModelTitle = viewModel.getQuery();
                    }
                    updateRegistration(1, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.query.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.empty
                        viewModelIsAvailable = viewModel.getEmpty();
                    }
                    updateRegistration(2, viewModelIsAvailable);


                    if (viewModelIsAvailable != null) {
                        // read viewModel.empty.get()
                        viewModelIsAvailableGet = viewModelIsAvailable.get();
                    }
                if((dirtyFlags & 0x184L) != 0) {
                    // Any true value of empty selects the first branch; a false or null field
                    // selects the second.
                    if(viewModelIsAvailableGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                    // 4 == View.INVISIBLE
                    downloadIconVisibility = viewModelIsAvailableGet ? 4 : 0;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelIsWatchlisted = viewModel.getRefreshing();
                    }
                    updateRegistration(3, viewModelIsWatchlisted);


                    if (viewModelIsWatchlisted != null) {
                        // read viewModel.refreshing.get()
                        viewModelIsWatchlistedGet = viewModelIsWatchlisted.get();
                    }
                if((dirtyFlags & 0x188L) != 0) {
                    if(viewModelIsWatchlistedGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // refreshing picks the drawable: true gives my_movies_on, and false, or no
                    // field to read, gives my_movies_off.
                    myMoviesIconDrawable = (viewModelIsWatchlistedGet) ? (getDrawableFromResource(this.myMoviesIcon, R.drawable.my_movies_on)) : (getDrawableFromResource(this.myMoviesIcon, R.drawable.my_movies_off));
            }
            if ((dirtyFlags & 0x190L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.position
                        viewModelProgress = viewModel.getPosition();
                    }
                    updateRegistration(4, viewModelProgress);


                    if (viewModelProgress != null) {
                        // read viewModel.position.get()
                        viewModelProgressGet = viewModelProgress.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.failed
                        viewModelIsDownloaded = viewModel.getFailed();
                    }
                    updateRegistration(5, viewModelIsDownloaded);


                    if (viewModelIsDownloaded != null) {
                        // read viewModel.failed.get()
                        viewModelIsDownloadedGet = viewModelIsDownloaded.get();
                    }
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(viewModelIsDownloadedGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // failed true gives btn_download_confirmed; otherwise, including when there is
                    // no field to read, the result is btn_download.
                    downloadIconDrawable = (viewModelIsDownloadedGet) ? (getDrawableFromResource(this.downloadIcon, R.drawable.btn_download_confirmed)) : (getDrawableFromResource(this.downloadIcon, R.drawable.btn_download));
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelIsLoading = viewModel.getLoading();
                    }
                    updateRegistration(6, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.loading.get()
                        viewModelIsLoadingGet = viewModelIsLoading.get();
                    }
            }
        }
        // Views are written only after all reads, each under the same mask as the field it shows.
        // A change to position alone therefore touches only downloadProgress.
        if ((dirtyFlags & 0x181L) != 0) {

            // movieGet is null whenever there is no view model or product. The square placeholder
            // is passed on every call.
            ViewBindingsKt.loadResizableImage(this.imageView, movieGet, getDrawableFromResource(this.imageView, R.drawable.placeholder_square), 256);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            ViewBindingsKt.animateFocusScale(this.loadingContainer, viewModelIsLoadingGet, false, 200L);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.downloadIcon, downloadIconDrawable);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // Example: empty true gives 4, so the download icon keeps its space but is hidden, and
            // stateContainer and progressBar are passed true. Empty false gives 0 and passes false
            // to both.
            this.downloadIcon.setVisibility(downloadIconVisibility);
            ViewBindingsKt.setVisibleAnimated(this.stateContainer, viewModelIsAvailableGet, null);
            ViewBindingsKt.setVisibleAnimated(this.progressBar, viewModelIsAvailableGet, null);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // Receives the raw position value, or 0 when there is no view model or field.
            this.downloadProgress.setProgress(viewModelProgressGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.myMoviesIcon, myMoviesIconDrawable);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // viewModelTitleGet comes from query; it is null when there is no view model.
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
    }
}
