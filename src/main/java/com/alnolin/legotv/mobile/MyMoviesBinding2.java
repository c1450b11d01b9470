/*
 * Binds the My Movies screen to a MyMoviesViewModel, switching the header, list adapter, empty
 * message, sample views and background between the personal tab and the movie maker tab.
 * setViewModel and the onChange handlers set bits in mDirtyFlags, and a rebind runs
 * executeBindings. That method snapshots and clears the bits and reads only the observables whose
 * bits are set. It registers each observable under a fixed local id, so the observable's next
 * change comes back through onFieldChange. It derives extra branch bits from 0x400 upward, then
 * updates only the views whose masks matched. The included user fab binding is invalidated,
 * queried and executed along with this one.
 */
package com.alnolin.legotv.mobile;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.binding.UserFabBinding;
import com.alnolin.legotv.mobile.feature.mymovies.MyMovieSampleVideoView;
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesHeaderView;
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesViewModel;
import com.alnolin.legotv.mobile.feature.mymovies.adapter.MovieMakerAdapter;
import com.alnolin.legotv.mobile.feature.shared.BindingAdapter;
import com.alnolin.legotv.mobile.feature.shared.ErrorView;
import com.alnolin.legotv.mobile.model.ResizeableUri;
import com.alnolin.legotv.mobile.util.ViewBindingsKt;

public class MyMoviesBinding2 extends ActivityMyMoviesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Index 1, the background layout, includes view_user_fab, whose binding goes into slot 10
        // of the 17-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes
                .setIncludes(
                        1,
                        new String[] {"view_user_fab"},
                        new int[] {10},
                        new int[] {R.layout.view_user_fab});

        // Views without binding tags are found by id and placed in slots 11 to 16; slots 0 to 9
        // come from tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.horizontal_shadow, 11);
        sViewsWithIds.put(R.id.bottom_bar, 12);
        sViewsWithIds.put(R.id.lego_tv_movies, 13);
        sViewsWithIds.put(R.id.lego_logo_tv_my_movies, 14);
        sViewsWithIds.put(R.id.lego_movie_maker_movies, 15);
        sViewsWithIds.put(R.id.movie_maker_logo_my_movies, 16);
    }

    /**
     * The root layout (slot 0) and the background layout (slot 1) are kept as private fields of
     * this class; the background layout receives either the bg_home or the bg_movie_maker
     * drawable.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout backgroundLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;
    // Bit flags of the bindings that still have to be re-evaluated.
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view once and returns the 17 slots that the private constructor
     * casts by index.
     */
    public MyMoviesBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private MyMoviesBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable ids used by updateRegistration and onFieldChange (0 to 7);
        // two constructor arguments are passed as null.
        super(bindingComponent, root, 8
                , (LinearLayout) bindings[12]
                , (TextView) bindings[4]
                , (ErrorView) bindings[9]
                , (View) bindings[11]
                , (UserFabBinding) bindings[10]
                , null
                , (ImageView) bindings[14]
                , (ConstraintLayout) bindings[15]
                , (ConstraintLayout) bindings[13]
                , (ImageView) bindings[16]
                , null
                , (MyMoviesHeaderView) bindings[2]
                , (RecyclerView) bindings[3]
                , (LottieAnimationView) bindings[8]
                , (MyMovieSampleVideoView) bindings[7]
                , (TextView) bindings[5]
                , (ImageView) bindings[6]
        );
        // Clears the binding tags of the slot 0 to 9 views after mapping.
        this.emptyMessageText.setTag(null);
        this.errorView.setTag(null);
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.backgroundLayout = (ConstraintLayout) bindings[1];
        this.backgroundLayout.setTag(null);
        this.headerView.setTag(null);
        this.movieList.setTag(null);
        this.loadingAnimation.setTag(null);
        this.sampleVideoView.setTag(null);
        this.sampleTitleText.setTag(null);
        this.addButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Sets only bit 0x200, which is part of every view mask in executeBindings, so the next pass
     * recomputes every view; the included toolbar is invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Also pending while the included toolbar binding has outstanding work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Variable id 1 is the view model; any other id returns false so the caller knows the value
     * was not applied.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((MyMoviesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x100 is part of every view mask, like 0x200, so a new model reapplies the whole screen.
     * notifyPropertyChanged(1) informs listeners of variable 1, and requestRebind schedules the
     * pass.
     */
    @Override
    public void setViewModel(MyMoviesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Maps each local id to its dirty bit, following the registrations in executeBindings: id 0
     * (personal video item) sets 0x1, id 1 (isPersonal) sets 0x2, id 3 (isEmpty) sets 0x8, id 4
     * (isMovieMakerEmpty) sets 0x10, id 5 (movie maker video item) sets 0x20, id 6 (isSyncing)
     * sets 0x40, id 7 (isNetworkUnavailable) sets 0x80, and id 2 sets 0x4. A true result makes
     * ViewDataBinding request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMovieList((ObservableField<com.alnolin.legotv.mobile.model.ResizeableUri>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeUserFab((UserFabBinding) object, fieldId);
            case 3 :
                return onChangeViewModelHeaderVisible((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelFavoriteList((ObservableField<com.alnolin.legotv.mobile.model.ResizeableUri>) object, fieldId);
            case 6 :
                return onChangeViewModelDetail((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelEmpty((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported with field id 0, the id an observable's set() notifies for the whole
     * value, marks the bit. Other ids return false and cause no rebind. The handlers below follow
     * the same pattern.
     */
    private boolean onChangeViewModelMovieList(ObservableField<com.alnolin.legotv.mobile.model.ResizeableUri> ViewModelMovieList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableBoolean ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserFab(UserFabBinding UserFab, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeaderVisible(ObservableBoolean ViewModelHeaderVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFavoriteList(ObservableField<com.alnolin.legotv.mobile.model.ResizeableUri> ViewModelFavoriteList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetail(ObservableBoolean ViewModelDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmpty(ObservableBoolean ViewModelEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so changes that arrive during this pass
        // set fresh bits and trigger another rebind instead of being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The model field is read once; each branch below checks it for null and falls back to
        // null, false or 0.
        final MyMoviesViewModel viewModel = this.viewModel;
        boolean tvTabSelected;
        String emptyMessage;
        String headerTitle;
        int header;
        ObservableBoolean tvEmptyField;
        boolean tvEmpty;
        ObservableBoolean loadingField;
        boolean loading;
        int errorVisibility;

        // 0x3fb covers the model bits 0x300 and every observable bit except 0x4; when none of them
        // is set, the defaults in the else branch are used.
        if ((dirtyFlags & 0x3fbL) != 0L) {
            // 0x37b is the same set without 0x80, the network state, and covers everything whose
            // outcome depends on isPersonal.
            if ((dirtyFlags & 0x37bL) != 0L) {
                ObservableBoolean tvTabSelectedField;
                if (viewModel != null) {
                    tvTabSelectedField = viewModel.getIsPersonal();
                } else {
                    tvTabSelectedField = null;
                }
                // Registering under id 1 routes a later change of isPersonal to onFieldChange case
                // 1, which sets 0x2.
                updateRegistration(1, tvTabSelectedField);
                if (tvTabSelectedField != null) {
                    tvTabSelected = tvTabSelectedField.get();
                } else {
                    tvTabSelected = false;
                }
                // Each block below records which side of the isPersonal choice was taken as a
                // branch bit, so later steps read only the matching source. 0x2000 or 0x1000 picks
                // the header image, 0x8000/0x4000 and 0x20000/0x10000 pick the empty source, and
                // the 0x302 pair picks the adapter.
                if ((dirtyFlags & 0x323L) != 0L) {
                    if (tvTabSelected) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x34aL) != 0L) {
                    if (tvTabSelected) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x35aL) != 0L) {
                    if (tvTabSelected) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // 0x800000000 later fetches getMyMoviesAdapter and 0x400000000 fetches
                // getMyMovieMakerAdapter.
                if ((dirtyFlags & 0x302L) != 0L) {
                    if (tvTabSelected) {
                            dirtyFlags = dirtyFlags | 0x800000L | 0x800000000L;
                    }
                    else {
                            dirtyFlags = dirtyFlags | 0x400000L | 0x400000000L;
                    }
                }
                if ((dirtyFlags & 0x302L) != 0L) {
                    Resources resources;
                    int messageId;
                    if (tvTabSelected) {
                        resources = this.emptyMessageText.getResources();
                        messageId = R.string.activate_my_movies;
                    } else {
                        resources = this.emptyMessageText.getResources();
                        messageId = R.string.empty_movie_maker;
                    }
                    // The text is loaded through emptyMessageText's resources, which is also where it is
                    // shown.
                    emptyMessage = resources.getString(messageId);
                } else {
                    emptyMessage = null;
                }
            } else {
                emptyMessage = null;
                tvTabSelected = false;
            }
            // Title and header color are read directly and not registered, so they refresh only
            // when the model is set or everything is invalidated (0x300).
            if ((dirtyFlags & 0x300L) != 0L && viewModel != null) {
                headerTitle = viewModel.getTitle();
                header = viewModel.getHeaderColor();
            } else {
                headerTitle = null;
                header = 0;
            }
            // isEmpty is read for any change in the 0x34a set and registered as id 3. The
            // 0x8000000 or 0x4000000 bit records whether it is true, for the notLoading step
            // below.
            long tvEmptyDirty = dirtyFlags & 0x34aL;
            if (tvEmptyDirty != 0L) {
                if (viewModel != null) {
                    tvEmptyField = viewModel.getIsEmpty();
                } else {
                    tvEmptyField = null;
                }
                updateRegistration(3, tvEmptyField);
                if (tvEmptyField != null) {
                    tvEmpty = tvEmptyField.get();
                } else {
                    tvEmpty = false;
                }
                if (tvEmptyDirty != 0L) {
                    if (tvEmpty) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
            } else {
                tvEmptyField = null;
                tvEmpty = false;
            }
            // isSyncing is read here only when it or the model changed (0x340). Otherwise loading
            // stays false and is read again further down, where a result needs it.
            if ((dirtyFlags & 0x340L) != 0L) {
                if (viewModel != null) {
                    loadingField = viewModel.getIsSyncing();
                } else {
                    loadingField = null;
                }
                updateRegistration(6, loadingField);
                if (loadingField != null) {
                    loading = loadingField.get();
                } else {
                    loading = false;
                }
            } else {
                loadingField = null;
                loading = false;
            }
            // The error view is visible when isNetworkUnavailable is true and GONE otherwise; with
            // no model the field is null and the view is hidden.
            long errorDirty = dirtyFlags & 0x380L;
            if (errorDirty != 0L) {
                ObservableBoolean errorVisibleField;
                if (viewModel != null) {
                    errorVisibleField = viewModel.getIsNetworkUnavailable();
                } else {
                    errorVisibleField = null;
                }
                updateRegistration(7, errorVisibleField);
                boolean errorVisible;
                if (errorVisibleField != null) {
                    errorVisible = errorVisibleField.get();
                } else {
                    errorVisible = false;
                }
                if (errorDirty != 0L) {
                    if (errorVisible) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                errorVisibility = errorVisible ? View.VISIBLE : View.GONE;
            } else {
                errorVisibility = 0;
            }
        } else {
            emptyMessage = null;
            loadingField = null;
            headerTitle = null;
            tvEmptyField = null;
            tvTabSelected = false;
            loading = false;
            errorVisibility = 0;
            tvEmpty = false;
            header = 0;
        }

        ResizeableUri tvHeaderImage;
        BindingAdapter adapter;
        boolean empty;
        ResizeableUri headerImage;
        MovieMakerAdapter movieMakerAdapter;
        // Second stage: fetches the sources chosen by the branch bits above, so the observables
        // for the unselected tab are not read in this pass.
        if ((dirtyFlags & 0xc0003b000L) != 0L) {
            if ((dirtyFlags & 0x2000L) != 0L) {
                ObservableField<ResizeableUri> tvHeaderImageField;
                if (viewModel != null) {
                    tvHeaderImageField = viewModel.getPersonalVideoItem();
                } else {
                    tvHeaderImageField = null;
                }
                // Registered as id 0, so a new personal video item sets 0x1, which is part of the
                // 0x323 header-image mask.
                updateRegistration(0, tvHeaderImageField);
                if (tvHeaderImageField != null) {
                    tvHeaderImage = tvHeaderImageField.get();
                } else {
                    tvHeaderImage = null;
                }
            } else {
                tvHeaderImage = null;
            }
            adapter = (dirtyFlags & 0x800000000L) != 0L && viewModel != null ? viewModel.getMyMoviesAdapter() : null;
            // isEmpty is read again here because the 0x34a check above can miss. For instance,
            // when only isMovieMakerEmpty (0x10) changed while isPersonal is true, that check was
            // false, but 0x20000 still requests isEmpty here.
            if ((dirtyFlags & 0x28000L) != 0L) {
                if (viewModel != null) {
                    tvEmptyField = viewModel.getIsEmpty();
                }
                updateRegistration(3, tvEmptyField);
                if (tvEmptyField != null) {
                    tvEmpty = tvEmptyField.get();
                }
                if ((dirtyFlags & 0x34aL) != 0L) {
                    if (tvEmpty) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
            }
            // isMovieMakerEmpty is read only when the movie maker tab is the chosen empty source
            // (0x10000), and it is registered as id 4.
            if ((dirtyFlags & 0x10000L) != 0L) {
                ObservableBoolean movieMakerEmptyField;
                if (viewModel != null) {
                    movieMakerEmptyField = viewModel.getIsMovieMakerEmpty();
                } else {
                    movieMakerEmptyField = null;
                }
                updateRegistration(4, movieMakerEmptyField);
                if (movieMakerEmptyField != null) {
                    empty = movieMakerEmptyField.get();
                } else {
                    empty = false;
                }
            } else {
                empty = false;
            }
            // On the movie maker side the header image comes from getMovieMakerVideoItem,
            // registered as id 5 (bit 0x20).
            if ((dirtyFlags & 0x1000L) != 0L) {
                ObservableField<ResizeableUri> movieMakerHeaderImageField;
                if (viewModel != null) {
                    movieMakerHeaderImageField = viewModel.getMovieMakerVideoItem();
                } else {
                    movieMakerHeaderImageField = null;
                }
                updateRegistration(5, movieMakerHeaderImageField);
                if (movieMakerHeaderImageField != null) {
                    headerImage = movieMakerHeaderImageField.get();
                } else {
                    headerImage = null;
                }
            } else {
                headerImage = null;
            }
            movieMakerAdapter = (dirtyFlags & 0x400000000L) != 0L && viewModel != null ? viewModel.getMyMovieMakerAdapter() : null;
        } else {
            headerImage = null;
            movieMakerAdapter = null;
            tvHeaderImage = null;
            adapter = null;
            empty = false;
        }

        // Resolves the header image: the personal item when isPersonal is true, otherwise the
        // movie maker item fetched above.
        if ((dirtyFlags & 0x323L) != 0L) {
            if (tvTabSelected) {
                headerImage = tvHeaderImage;
            }
        } else {
            headerImage = null;
        }
        // tvTabEmpty is true only when isPersonal and isEmpty are both true; it drives the sample
        // views.
        long tvTabEmptyDirty = dirtyFlags & 0x34aL;
        boolean tvTabEmpty;
        if (tvTabEmptyDirty != 0L) {
            if (tvTabSelected) {
                tvTabEmpty = tvEmpty;
            } else {
                tvTabEmpty = false;
            }
            if (tvTabEmptyDirty != 0L) {
                if (tvTabEmpty) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
        } else {
            tvTabEmpty = false;
        }
        // empty becomes isEmpty on the personal tab and keeps isMovieMakerEmpty otherwise. The
        // 0x800 or 0x10000000 bit records the result for the loading step.
        long emptyDirty = dirtyFlags & 0x35aL;
        if (emptyDirty != 0L) {
            if (tvTabSelected) {
                empty = tvEmpty;
            }
            if (emptyDirty != 0L) {
                if (empty) {
                        dirtyFlags = dirtyFlags | 0x800L | 0x20000000L;
                }
                else {
                        dirtyFlags = dirtyFlags | 0x400L | 0x10000000L;
                }
            }
        } else {
            empty = false;
        }
        // Chooses getMyMoviesAdapter on the personal tab and getMyMovieMakerAdapter otherwise.
        if ((dirtyFlags & 0x302L) != 0L) {
            if (!tvTabSelected) {
                adapter = movieMakerAdapter;
            }
        } else {
            adapter = null;
        }
        boolean notLoading;
        // loading may still be the default false from the skipped 0x340 block, for example when
        // only isPersonal (0x2) changed. isSyncing is therefore read again when an empty-state or
        // list decision needs it. notLoading is computed only on the true branches (0x8200800),
        // where it is used.
        if ((dirtyFlags & 0x18200800L) != 0L) {
            if (viewModel != null) {
                loadingField = viewModel.getIsSyncing();
            }
            updateRegistration(6, loadingField);
            if (loadingField != null) {
                loading = loadingField.get();
            }
            if ((dirtyFlags & 0x8200800L) != 0L) {
                if (!loading) {
                    notLoading = true;
                } else {
                    notLoading = false;
                }
            } else {
                notLoading = false;
            }
        } else {
            notLoading = false;
        }
        boolean showEmptyMessage;
        boolean hideMovieList;
        // Example: empty true and loading false gives showEmptyMessage true and hideMovieList
        // true; empty false and loading true gives no message and a hidden list.
        if ((dirtyFlags & 0x35aL) != 0L) {
            showEmptyMessage = empty ? notLoading : false;
            hideMovieList = empty ? true : loading;
        } else {
            hideMovieList = false;
            showEmptyMessage = false;
        }
        // The sample video, its title and the add button show only when the personal tab is empty
        // and not syncing. tvEmptyNotLoading, which is isEmpty and not syncing on either tab,
        // feeds the background choice.
        long sampleDirty = dirtyFlags & 0x34aL;
        boolean showSample;
        boolean tvEmptyNotLoading;
        if (sampleDirty != 0L) {
            if (tvTabEmpty) {
                showSample = notLoading;
            } else {
                showSample = false;
            }
            if (tvEmpty) {
                tvEmptyNotLoading = notLoading;
            } else {
                tvEmptyNotLoading = false;
            }
            if (sampleDirty != 0L) {
                if (tvEmptyNotLoading) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
        } else {
            showSample = false;
            tvEmptyNotLoading = false;
        }
        // When tvEmptyNotLoading is false, notLoading is recomputed as not isPersonal and not
        // syncing. When it is true, the next block first forces notLoading to false and the
        // background step sets it back to true.
        long movieMakerTabDirty = dirtyFlags & 0x40000000L;
        boolean movieMakerTabSelected;
        if (movieMakerTabDirty != 0L) {
            if (!tvTabSelected) {
                movieMakerTabSelected = true;
            } else {
                movieMakerTabSelected = false;
            }
            if (movieMakerTabDirty != 0L) {
                if (movieMakerTabSelected) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
        } else {
            movieMakerTabSelected = false;
        }
        if ((dirtyFlags & 0x200000000L) != 0L) {
            if (viewModel != null) {
                loadingField = viewModel.getIsSyncing();
            }
            updateRegistration(6, loadingField);
            if (loadingField != null) {
                loading = loadingField.get();
            }
            if (!loading) {
                notLoading = true;
            } else {
                notLoading = false;
            }
        }
        if ((dirtyFlags & 0x40000000L) != 0L) {
            if (!movieMakerTabSelected) {
                notLoading = false;
            }
        } else {
            notLoading = false;
        }
        // The net rule is that the background is bg_movie_maker when isSyncing is false and either
        // isEmpty is true or isPersonal is false; otherwise it is bg_home. Example: personal tab,
        // not empty, not syncing gives movieMakerTabSelected false, notLoading false and bg_home.
        long backgroundDirty = dirtyFlags & 0x34aL;
        Drawable background;
        if (backgroundDirty != 0L) {
            if (tvEmptyNotLoading) {
                notLoading = true;
            }
            if (backgroundDirty != 0L) {
                if (notLoading) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            ConstraintLayout backgroundView;
            int backgroundId;
            if (notLoading) {
                backgroundView = this.backgroundLayout;
                backgroundId = R.drawable.bg_movie_maker;
            } else {
                backgroundView = this.backgroundLayout;
                backgroundId = R.drawable.bg_home;
            }
            background = getDrawableFromResource(backgroundView, backgroundId);
        } else {
            background = null;
        }

        // Each view update is guarded by the mask of the inputs it depends on, so a change in one
        // observable touches only its own views. For example, an isNetworkUnavailable change
        // (0x80) matches only 0x380 and updates just the error view.
        if ((dirtyFlags & 0x302L) != 0L) {
            TextViewBindingAdapter.setText(this.emptyMessageText, emptyMessage);
            this.movieList.setAdapter((RecyclerView.Adapter) adapter);
        }
        if ((dirtyFlags & 0x35aL) != 0L) {
            ViewBindingsKt.setVisibleAnimated(this.emptyMessageText, showEmptyMessage, (Long) null);
            ViewBindingsKt.setGone(this.movieList, hideMovieList);
        }
        if ((dirtyFlags & 0x380L) != 0L) {
            this.errorView.setVisibility(errorVisibility);
        }
        if ((dirtyFlags & 0x34aL) != 0L) {
            ViewBindingAdapter.setBackground(this.backgroundLayout, background);
            ViewBindingsKt.setVisibleAnimated(this.sampleVideoView, showSample, (Long) null);
            ViewBindingsKt.setVisibleAnimated(this.sampleTitleText, showSample, (Long) null);
            ViewBindingsKt.setVisibleAnimated(this.addButton, showSample, (Long) null);
        }
        if ((dirtyFlags & 0x300L) != 0L) {
            this.headerView.setHeader(header);
            this.headerView.setHeaderTitle(headerTitle);
        }
        if ((dirtyFlags & 0x323L) != 0L) {
            this.headerView.setHeaderImage(headerImage);
        }
        // The loading animation is GONE whenever isSyncing is false.
        if ((dirtyFlags & 0x340L) != 0L) {
            ViewBindingsKt.setGone(this.loadingAnimation, !loading);
        }
        // Runs the included user fab binding's pending work last, on every pass, even when none of
        // this binding's masks matched.
        executeBindingsOn(toolbar);
    }
}
