/*
 * Binds the fullscreen layout's views to a FullscreenViewModel. Each observable the model exposes
 * drives the visibility, drawable, progress or adapter of one or more views. Setters and
 * observable callbacks only OR bits into mDirtyFlags under a lock and request a rebind. Later,
 * executeBindings() takes and clears those bits in one step. It reads each observable whose mask
 * matches, re-registers the listener for that observable, and writes only to the views those masks
 * cover. The included userFab binding is tracked on the side and is run at the end of every pass.
 */
package com.alnolin.legotv.mobile;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.binding.UserFabBinding;
import com.alnolin.legotv.mobile.feature.fullscreen.FullscreenViewModel;
import com.alnolin.legotv.mobile.feature.shared.ErrorView;
import com.alnolin.legotv.mobile.feature.shared.relatedvideo.RelatedVideoAdapter;
import com.alnolin.legotv.mobile.util.ViewBindingsKt;

/**
 * Concrete binding for the fullscreen screen. Dirty bits 0x1 to 0x100 follow local field ids 0 to
 * 8, with the bit equal to 1 << id. Bit 0x200 means the view model was replaced, and 0x400 means a
 * full rebind. executeBindings() turns the accumulated bits into view updates.
 */
public class FullscreenBindingImpl extends FullscreenBinding {

    /**
     * There are 28 slots, matching the size of the array that mapBindings fills. setIncludes(1,
     * ...) says that the view in slot 1 holds an include of view_user_fab, and that its binding
     * goes into slot 13.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Views that are located by resource id instead of by tag are placed in slots 14 to 27. None
     * of them gets a data value in executeBindings(); they are only exposed as fields.
     */
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(28);
        includedLayouts.setIncludes(1, new String[]{"view_user_fab"}, new int[]{13}, new int[]{R.layout.view_user_fab});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.header_layout, 14);
        viewIdMap.put(R.id.down_arrow, 15);
        viewIdMap.put(R.id.header_title, 16);
        viewIdMap.put(R.id.header_logo, 17);
        viewIdMap.put(R.id.paper_border, 18);
        viewIdMap.put(R.id.video_layout, 19);
        viewIdMap.put(R.id.video_view, 20);
        viewIdMap.put(R.id.download_progress_layout, 21);
        viewIdMap.put(R.id.details_scroll, 22);
        viewIdMap.put(R.id.details_layout, 23);
        viewIdMap.put(R.id.share_btn, 24);
        viewIdMap.put(R.id.title, 25);
        viewIdMap.put(R.id.description, 26);
        viewIdMap.put(R.id.description_limit, 27);
    }



    // views
    private final CoordinatorLayout coordinatorLayout;
    /**
     * Slot 1, the parent of the userFab include. It is shown while recommendationError or autoPlay
     * is true.
     */
    private final ConstraintLayout constraintLayout;
    /**
     * It is shown only while autoPlay is true and recommendationError is false.
     */
    private final LottieAnimationView lottieView;
    /**
     * Both the divider and downloadLayout follow geoblockError.
     */
    private final View divider;
    private final LinearLayout downloadLayout;
    /**
     * It follows downloading, together with downloadButton and downloadProgress.
     */
    private final ProgressBar downloadSpinner;
    // variables
    private long mDirtyFlags = -1L;

    public FullscreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills a 28-entry array. Each view's index is fixed
        // by its layout tag, by includedLayouts or by viewIdMap, and the array is then handed to
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, includedLayouts, viewIdMap));
    }

    private FullscreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots, ids 0 to 8 in onFieldChange. Each bindings
        // index must match the slot the layout assigns. For example, slot 13 is the UserFabBinding
        // created for the include in slot 1.
        super(bindingComponent, root,
                9

                ,
                (TextView) bindings[26]
                ,
                (View) bindings[27]
                ,
                (ConstraintLayout) bindings[23]
                ,
                (ScrollView) bindings[22]
                ,
                (ImageView) bindings[15]
                ,
                (ImageView) bindings[7]
                ,
                (ProgressBar) bindings[5]
                ,
                (FrameLayout) bindings[21]
                ,
                (ErrorView) bindings[11]
                ,
                (ImageView) bindings[2]
                ,
                (ConstraintLayout) bindings[14]
                ,
                (ImageView) bindings[17]
                ,
                (TextView) bindings[16]
                ,
                (UserFabBinding) bindings[13]
                ,
                (ConstraintLayout) bindings[8]
                ,
                (View) bindings[18]
                ,
                (RecyclerView) bindings[10]
                ,
                (TextView) bindings[9]
                ,
                (ImageView) bindings[24]
                ,
                (TextView) bindings[25]
                ,
                (ConstraintLayout) bindings[19]
                ,
                (SimpleExoPlayerView) bindings[20]
        );

        // The views in slots 0 to 12 came from layout tags and have those tags cleared here. Slots
        // 14 to 27 came through viewIdMap and are left untouched.
        this.downloadButton.setTag(null);
        this.downloadProgress.setTag(null);
        this.errorView.setTag(null);
        this.myMoviesButton.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        this.lottieView = (LottieAnimationView) bindings[12];
        this.lottieView.setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        this.downloadLayout = (LinearLayout) bindings[4];
        this.downloadLayout.setTag(null);
        this.downloadSpinner = (ProgressBar) bindings[6];
        this.downloadSpinner.setTag(null);

        this.infoLayout.setTag(null);
        this.detailsList.setTag(null);
        this.episodesText.setTag(null);
        // setRootTag ties this binding to the root view. invalidateAll() then schedules the first
        // full pass, so every bound view gets a value from the first frame on.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Assigning instead of OR-ing loses nothing, because every mask tested in
            // executeBindings() contains 0x400.
            this.mDirtyFlags = 1024L;
        }
        // The included binding is invalidated as well, so it also gets a full pass when
        // executeBindingsOn(userFab) runs.
        userFab.invalidateAll();
        // This schedules a pass instead of running one now. Changes that arrive before the pass
        // runs are merged into the accumulated bits.
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            // Any set bit counts, including 0x10 for a userFab change.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding keeps its own dirty state, so it is checked separately.
        if (userFab.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {


        // Any other id returns false, which tells the caller that this layout has no such
        // variable.
        boolean variableSet = true;
        // variable id 1 is the view model
        if (1 == variableId) {
            // An object that is not a FullscreenViewModel makes this cast throw
            // ClassCastException.
            setViewModel((FullscreenViewModel) variable);
        } else {

            variableSet = false;

        }


        return variableSet;
    }

    @Override
    public void setViewModel(FullscreenViewModel viewModel) {
        // A null model is allowed. The next pass then drops every observable registration and
        // writes default values.
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x200 is part of every view-model mask in executeBindings(), so each observable is
            // read again from the new view model.
            this.mDirtyFlags |= 0x200L;
        }
        // 1 is the same variable id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Maps a change in local field localFieldId to dirty bit 1 << localFieldId. For example, id 6
     * (the current index) raises 0x40. These ids must equal the ones passed with each observable
     * in executeBindings(). An unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(

                                           int localFieldId
            , Object object
            , int fieldId
    ) {

        // Each case casts object to the type watched in that slot. Slot 6 is an ObservableInt,
        // slot 4 is the UserFabBinding, and the rest are ObservableBoolean.
        switch (

                localFieldId

        ) {


            case 0:
                return onChangeViewModelGeoblockError(

                        (androidx.databinding.ObservableBoolean) object,

                        fieldId
                );
            case 1:
                return onChangeViewModelHasRelatedVideos(

                        (androidx.databinding.ObservableBoolean) object,

                        fieldId
                );
            case 2:
                return onChangeViewModelDownloading(

                        (androidx.databinding.ObservableBoolean) object,

                        fieldId
                );
            case 3:
                return onChangeViewModelRecommendationError(

                        (androidx.databinding.ObservableBoolean) object,

                        fieldId
                );
            case 4:
                return onChangeUserFab(

                        (UserFabBinding) object,

                        fieldId
                );
            case 5:
                return onChangeViewModelShowControls(

                        (androidx.databinding.ObservableBoolean) object,

                        fieldId
                );
            case 6:
                return onChangeViewModelDownloadProgress(

                        (androidx.databinding.ObservableInt) object,

                        fieldId
                );
            case 7:
                return onChangeViewModelDownloaded(

                        (androidx.databinding.ObservableBoolean) object,

                        fieldId
                );
            case 8:
                return onChangeViewModelAutoPlay(

                        (androidx.databinding.ObservableBoolean) object,

                        fieldId
                );
        }
        // A true result is what makes ViewDataBinding schedule a pass, so an unknown id triggers
        // none.
        return false;


    }

    /**
     * Only fieldId 0 sets the bit. That is the id an ObservableBoolean or ObservableInt reports
     * when set() changes its value. Every other id returns false and leaves the flags alone.
     */
    private boolean onChangeViewModelGeoblockError(

                                              androidx.databinding.ObservableBoolean ViewModelGeoblockError

            , int fieldId) {

        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }

        }
        return false;
    }

    /**
     * Bit 0x2 drives the visibility of infoLayout and episodesText.
     */
    private boolean onChangeViewModelHasRelatedVideos(

                                              androidx.databinding.ObservableBoolean ViewModelHasRelatedVideos

            , int fieldId) {

        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                }
                return true;
            }

        }
        return false;
    }

    /**
     * Bit 0x4 drives the visibility of downloadButton, downloadProgress and downloadSpinner.
     */
    private boolean onChangeViewModelDownloading(

                                              androidx.databinding.ObservableBoolean ViewModelDownloading

            , int fieldId) {

        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x4L;
                }
                return true;
            }

        }
        return false;
    }

    /**
     * Bit 0x8 is read in the same block as autoPlay (0x100), so a change to either one re-reads
     * both.
     */
    private boolean onChangeViewModelRecommendationError(

                                              androidx.databinding.ObservableBoolean ViewModelRecommendationError

            , int fieldId) {

        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x8L;
                }
                return true;
            }

        }
        return false;
    }

    /**
     * 0x10 is in no mask in executeBindings(). A userFab change therefore reads no view-model
     * values and only reaches the final userFab call.
     */
    private boolean onChangeUserFab(

                                              UserFabBinding UserFab

            , int fieldId) {

        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x10L;
                }
                return true;
            }

        }
        return false;
    }

    /**
     * Bit 0x20 selects between the on and off drawables of myMoviesButton.
     */
    private boolean onChangeViewModelShowControls(

                                              androidx.databinding.ObservableBoolean ViewModelShowControls

            , int fieldId) {

        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x20L;
                }
                return true;
            }

        }
        return false;
    }

    /**
     * Bit 0x40 updates only the progress value; the bar's visibility follows downloading instead.
     */
    private boolean onChangeViewModelDownloadProgress(

                                              androidx.databinding.ObservableInt ViewModelDownloadProgress

            , int fieldId) {

        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x40L;
                }
                return true;
            }

        }
        return false;
    }

    /**
     * Bit 0x80 selects the drawable of downloadButton.
     */
    private boolean onChangeViewModelDownloaded(

                                              androidx.databinding.ObservableBoolean ViewModelDownloaded

            , int fieldId) {

        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x80L;
                }
                return true;
            }

        }
        return false;
    }

    /**
     * Bit 0x100 feeds the visibility of constraintLayout and lottieView, together with
     * recommendationError.
     */
    private boolean onChangeViewModelAutoPlay(

                                              androidx.databinding.ObservableBoolean ViewModelAutoPlay

            , int fieldId) {

        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x100L;
                }
                return true;
            }

        }
        return false;
    }

    @Override
    protected void executeBindings() {

        // The bits are copied and zeroed in one locked step. A change that arrives during this
        // pass sets bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        //cache viewModel
        FullscreenViewModel viewModel = this.mViewModel;
        // Every local gets a value on every path. The defaults in the skipped branches never reach
        // a view, because each write at the end uses a mask that implies its read branch ran.
        boolean geoblockError;
        boolean hasRelatedVideos;
        int episodesTextVisibility;
        boolean downloading;
        boolean recommendationError;
        Drawable myMoviesDrawable;
        int downloadProgressValue;
        Drawable downloadDrawable;
        boolean autoPlay;
        RelatedVideoAdapter relatedVideoAdapter;
        // 0x7ef contains every view-model bit plus 0x200 and 0x400, and leaves out only 0x10. A
        // change that touches only userFab therefore skips all reads.
        if ((0x7efL & dirtyFlags) != 0L) {
            // Each block's mask is its own bit OR 0x600. For example, geoblockError uses 0x1 |
            // 0x600 = 0x601, so it is re-read on its own change, on a new model or on a full
            // rebind.
            if ((dirtyFlags & 0x601L) != 0L) {
                androidx.databinding.ObservableBoolean viewModelGeoblockError;
                if (viewModel != null) {
                    // read viewModel.geoblockError
                    viewModelGeoblockError = viewModel.getGeoblockError();
                } else {
                    viewModelGeoblockError = null;
                }
                // updateRegistration watches this observable under slot 0 and drops a listener
                // held for an earlier model's observable. With null, the old listener is only
                // dropped.
                updateRegistration(0, viewModelGeoblockError);
                if (viewModelGeoblockError != null) {
                    geoblockError = viewModelGeoblockError.get();
                } else {
                    geoblockError = false;
                }
            } else {
                geoblockError = false;
            }
            // The adapter comes from a plain getter, not an observable, so it is re-read only
            // under 0x600, meaning a new model or a full rebind. With no model it is null, which
            // clears the list's adapter.
            if ((dirtyFlags & 0x600L) != 0L && viewModel != null) {
                // read viewModel.relatedVideoAdapter
                relatedVideoAdapter = viewModel.getRelatedVideoAdapter();
            } else {
                relatedVideoAdapter = null;
            }
            long hasRelatedVideosFlags = dirtyFlags & 0x602L;
            if (hasRelatedVideosFlags != 0L) {
                androidx.databinding.ObservableBoolean viewModelHasRelatedVideos;
                if (viewModel != null) {
                    // read viewModel.hasRelatedVideos
                    viewModelHasRelatedVideos = viewModel.getHasRelatedVideos();
                } else {
                    viewModelHasRelatedVideos = null;
                }
                updateRegistration(1, viewModelHasRelatedVideos);
                if (viewModelHasRelatedVideos != null) {
                    hasRelatedVideos = viewModelHasRelatedVideos.get();
                } else {
                    hasRelatedVideos = false;
                }
                if (hasRelatedVideosFlags != 0L) {
                    if (hasRelatedVideos) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // GONE, not INVISIBLE, so a hidden episodesText takes no space. For example,
                // hasRelatedVideos false gives GONE.
                episodesTextVisibility = hasRelatedVideos ? View.VISIBLE : View.GONE;
            } else {
                hasRelatedVideos = false;
                episodesTextVisibility = 0;
            }
            if ((dirtyFlags & 0x604L) != 0L) {
                androidx.databinding.ObservableBoolean viewModelDownloading;
                if (viewModel != null) {
                    // read viewModel.downloading
                    viewModelDownloading = viewModel.getDownloading();
                } else {
                    viewModelDownloading = null;
                }
                updateRegistration(2, viewModelDownloading);
                if (viewModelDownloading != null) {
                    downloading = viewModelDownloading.get();
                } else {
                    downloading = false;
                }
            } else {
                downloading = false;
            }
            // 0x708 is 0x8 | 0x100 | 0x600. Both values feed the visibility of constraintLayout
            // and lottieView, so they are read together.
            long recommendationFlags = dirtyFlags & 0x708L;
            if (recommendationFlags != 0L) {
                androidx.databinding.ObservableBoolean viewModelRecommendationError;
                androidx.databinding.ObservableBoolean viewModelAutoPlay;
                if (viewModel != null) {
                    // read viewModel.recommendationError and viewModel.autoPlay
                    viewModelRecommendationError = viewModel.getRecommendationError();
                    viewModelAutoPlay = viewModel.getAutoPlay();
                } else {
                    viewModelRecommendationError = null;
                    viewModelAutoPlay = null;
                }
                updateRegistration(3, viewModelRecommendationError);
                // Registering slot 8 here is what routes autoPlay changes to
                // onChangeViewModelAutoPlay.
                updateRegistration(8, viewModelAutoPlay);
                if (viewModelRecommendationError != null) {
                    recommendationError = viewModelRecommendationError.get();
                } else {
                    recommendationError = false;
                }
                if (recommendationFlags != 0L) {
                    if (recommendationError) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if (viewModelAutoPlay != null) {
                    autoPlay = viewModelAutoPlay.get();
                } else {
                    autoPlay = false;
                }
                // 0x4000 records that autoPlay was true in this pass;
                // autoPlayWithoutRecommendationError reads it below.
                if ((dirtyFlags & 0x708L) != 0L) {
                    if (autoPlay) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                autoPlay = false;
                recommendationError = false;
            }
            long showControlsFlags = dirtyFlags & 0x620L;
            if (showControlsFlags != 0L) {
                androidx.databinding.ObservableBoolean viewModelShowControls;
                if (viewModel != null) {
                    // read viewModel.showControls
                    viewModelShowControls = viewModel.getShowControls();
                } else {
                    viewModelShowControls = null;
                }
                updateRegistration(5, viewModelShowControls);
                boolean showControls;
                if (viewModelShowControls != null) {
                    showControls = viewModelShowControls.get();
                } else {
                    showControls = false;
                }
                if (showControlsFlags != 0L) {
                    if (showControls) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                ImageView myMoviesView;
                int myMoviesResource;
                if (showControls) {
                    myMoviesView = this.myMoviesButton;
                    myMoviesResource = R.drawable.my_movies_on;
                } else {
                    myMoviesView = this.myMoviesButton;
                    myMoviesResource = R.drawable.my_movies_off;
                }
                // The drawable is resolved through myMoviesButton's context, and only when 0x620
                // is set.
                myMoviesDrawable = getDrawableFromResource(myMoviesView, myMoviesResource);
            } else {
                myMoviesDrawable = null;
            }
            if ((dirtyFlags & 0x640L) != 0L) {
                androidx.databinding.ObservableInt viewModelDownloadProgress;
                if (viewModel != null) {
                    // read viewModel.downloadProgress
                    viewModelDownloadProgress = viewModel.getDownloadProgress();
                } else {
                    viewModelDownloadProgress = null;
                }
                // With no model or no observable, the progress is 0.
                updateRegistration(6, viewModelDownloadProgress);
                if (viewModelDownloadProgress != null) {
                    downloadProgressValue = viewModelDownloadProgress.get();
                } else {
                    downloadProgressValue = 0;
                }
            } else {
                downloadProgressValue = 0;
            }
            long downloadedFlags = dirtyFlags & 0x680L;
            if (downloadedFlags != 0L) {
                androidx.databinding.ObservableBoolean viewModelDownloaded;
                if (viewModel != null) {
                    // read viewModel.downloaded
                    viewModelDownloaded = viewModel.getDownloaded();
                } else {
                    viewModelDownloaded = null;
                }
                updateRegistration(7, viewModelDownloaded);
                boolean downloaded;
                if (viewModelDownloaded != null) {
                    downloaded = viewModelDownloaded.get();
                } else {
                    downloaded = false;
                }
                if (downloadedFlags != 0L) {
                    if (downloaded) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                ImageView downloadView;
                int downloadResource;
                // downloaded true gives btn_download_confirmed; false, or no model, gives
                // btn_download.
                if (downloaded) {
                    downloadView = downloadButton;
                    downloadResource = R.drawable.btn_download_confirmed;
                } else {
                    downloadView = downloadButton;
                    downloadResource = R.drawable.btn_download;
                }
                downloadDrawable = getDrawableFromResource(downloadView, downloadResource);
            } else {
                downloadDrawable = null;
            }
        } else {
            downloadDrawable = null;
            geoblockError = false;
            relatedVideoAdapter = null;
            myMoviesDrawable = null;
            hasRelatedVideos = false;
            episodesTextVisibility = 0;
            downloading = false;
            downloadProgressValue = 0;
            autoPlay = false;
            recommendationError = false;
        }
        // Same mask as the block above, taken again at method scope for the two derived flags.
        long recommendationFlags = dirtyFlags & 0x708L;
        // Worked example: recommendationError false and autoPlay true gives true, and so does
        // recommendationError true with autoPlay false. Both false gives false.
        boolean recommendationErrorOrAutoPlay = recommendationFlags != 0L ? recommendationError ? true : autoPlay : false;
        // Worked example: autoPlay true means 0x4000 was set above, so the result is
        // !recommendationError. autoPlay true with recommendationError true therefore hides
        // lottieView while constraintLayout stays shown.
        boolean autoPlayWithoutRecommendationError = recommendationFlags != 0L ? autoPlay ? (dirtyFlags & 0x4000L) != 0L ? !recommendationError : false : false : false;
        if ((dirtyFlags & 0x680L) != 0L) {
            // Under 0x680 the drawable was just resolved, so it is never null here.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(downloadButton, downloadDrawable);
        }
        // The download button, progress bar and spinner all follow downloading.
        if ((dirtyFlags & 0x604L) != 0L) {
            // Each of the three calls passes a null duration.
            ViewBindingsKt.setVisibleAnimated(downloadButton, downloading, (Long) null);
            ProgressBar progressBar = downloadProgress;
            Long duration = (Long) null;
            ViewBindingsKt.setVisibleAnimated(progressBar, downloading, duration);
            ViewBindingsKt.setVisibleAnimated(downloadSpinner, downloading, duration);
        }
        if ((dirtyFlags & 0x640L) != 0L) {
            // The value is written whether or not the bar is currently visible.
            downloadProgress.setProgress(downloadProgressValue);
        }
        if ((0x400L & dirtyFlags) != 0L) {
            // The color is a constant resource, so it is set only on a full rebind. A new model
            // alone (0x200) does not set it again.
            errorView.setArrowColor(getColorFromResource(errorView, R.color.white));
        }
        if ((0x608L & dirtyFlags) != 0L) {
            // errorView follows recommendationError, not geoblockError.
            ViewBindingsKt.setVisibleAnimated(errorView, recommendationError, (Long) null);
        }
        if ((0x620L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.myMoviesButton, myMoviesDrawable);
        }
        if (recommendationFlags != 0L) {
            // This toggles the container that holds the userFab include.
            ViewBindingsKt.setVisibleAnimated(constraintLayout, recommendationErrorOrAutoPlay, (Long) null);
            ViewBindingsKt.setVisibleAnimated(lottieView, autoPlayWithoutRecommendationError, (Long) null);
        }
        if ((dirtyFlags & 0x601L) != 0L) {
            View dividerView = divider;
            Long duration = (Long) null;
            // Both views are shown when geoblockError is true, and hidden when it is false or
            // there is no model.
            ViewBindingsKt.setVisibleAnimated(dividerView, geoblockError, duration);
            ViewBindingsKt.setVisibleAnimated(downloadLayout, geoblockError, duration);
        }
        if ((dirtyFlags & 0x602L) != 0L) {
            // infoLayout changes through the animated helper, while episodesText gets the computed
            // visibility directly.
            ViewBindingsKt.setVisibleAnimated(infoLayout, hasRelatedVideos, (Long) null);
            episodesText.setVisibility(episodesTextVisibility);
        }
        if ((dirtyFlags & 0x600L) != 0L) {
            // setAdapter runs on every full rebind or model change, even when the adapter is the
            // same object as before.
            detailsList.setAdapter(relatedVideoAdapter);
        }
        // This runs on every pass, whatever the bits. It is how a change that only set 0x10 gets
        // applied.
        executeBindingsOn(userFab);
    }
}
