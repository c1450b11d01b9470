/*
 * Binds a movies view model to this screen's header, list, empty-state, sample-video, background,
 * loading and error views. Change callbacks, setViewModel and invalidateAll set bits in the shared
 * dirtyFlags word under the object lock and then request a rebind. executeBindings takes and
 * clears that word, reads only the observables whose bits are set, and registers a listener on
 * each one it reads. It then derives visibility flags and writes only to the views whose inputs
 * changed. The included user-fab binding is invalidated, checked for pending work and executed
 * together with this one.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.binding.UserFabBinding;
import com.alnolin.legotv.mobile.feature.mymovies.MyMovieSampleVideoView;
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesHeaderView;
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesViewModel;
import com.alnolin.legotv.mobile.feature.mymovies.adapter2.MyMoviesAdapter;
import com.alnolin.legotv.mobile.feature.shared.BindingAdapter;
import com.alnolin.legotv.mobile.feature.shared.ErrorView;
import com.alnolin.legotv.mobile.model.ResizeableUri;
import com.alnolin.legotv.mobile.util.ViewBindingsKt;

/**
 * Data-binding class for the My Movies fragment layout. Bits 1 to 64 of dirtyFlags mark a change
 * in one observable, using the same local ids as onFieldChange, where 1 = image, 2 = isPersonal, 4 =
 * included fab, 8 = isEmpty, 16 = isMovieMakerEmpty, 32 = isSyncing and 64 = isNetworkUnavailable. Bit 128 marks a new view model
 * and bit 256 a full rebind. Higher bits are set only inside executeBindings to record which
 * branch a value took.
 */
public class FragmentMyMoviesBinding
extends ActivityMyMoviesBinding {

    /**
     * Seventeen binding slots in all; the single include places the view_user_fab binding at slot
     * 11 inside the root at slot 0.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(17);
    /**
     * Views found by id rather than by binding tag land in slots 12 to 16, which the private
     * constructor casts positionally.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final CoordinatorLayout coordinatorRoot;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 256 before the
     * first binding pass.
     */
    private long dirtyFlags = -1L;

    static {
        // Slot 0 is the view that holds the include, slot 11 receives the included binding, and
        // the layout id tells mapBindings which binding class to inflate.
        INCLUDES.setIncludes(0, new String[]{"view_user_fab"}, new int[]{11}, new int[]{R.layout.view_user_fab});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.bottom_bar, 12);
        VIEWS_WITH_IDS.put(R.id.lego_tv_movies, 13);
        VIEWS_WITH_IDS.put(R.id.lego_logo_tv_my_movies, 14);
        VIEWS_WITH_IDS.put(R.id.lego_movie_maker_movies, 15);
        VIEWS_WITH_IDS.put(R.id.movie_maker_logo_my_movies, 16);
    }

    public FragmentMyMoviesBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated tree once and fills a 17-slot array from the tags and the
        // id table; the private constructor then unpacks that array.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 17, INCLUDES, VIEWS_WITH_IDS));
    }

    private FragmentMyMoviesBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slot order must match the parent constructor's parameter list. The count 7 covers
        // local observable ids 0 to 6, the ids that onFieldChange dispatches on. The fourth view
        // argument is passed as null.
        super(bindingComponent, view, 7, (LinearLayout)bindings[12], (TextView)bindings[5], (ErrorView)bindings[10], null, (UserFabBinding)bindings[11], (ConstraintLayout)bindings[3], (ImageView)bindings[14], (ConstraintLayout)bindings[15], (ConstraintLayout)bindings[13], (ImageView)bindings[16], (AppBarLayout)bindings[1], (MyMoviesHeaderView)bindings[2], (RecyclerView)bindings[4], (LottieAnimationView)bindings[9], (MyMovieSampleVideoView)bindings[8], (TextView)bindings[6], (ImageView)bindings[7]);
        // Clears the binding tags that mapBindings used to find each view, so they do not stay on
        // the views.
        this.emptyMessageText.setTag(null);
        this.errorView.setTag(null);
        this.rootLayout.setTag(null);
        // The root coordinator is held only in this class, so its slot is read here instead of in
        // the parent constructor.
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.appBar.setTag(null);
        this.headerView.setTag(null);
        this.movieList.setTag(null);
        this.loadingAnimation.setTag(null);
        this.sampleVideoView.setTag(null);
        this.sampleTitleText.setTag(null);
        this.addButton.setTag(null);
        this.setRootTag(view);
        // Schedules the first full binding pass, so every view gets its initial value from
        // executeBindings.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing. Bit 256 appears in every mask that executeBindings tests,
            // so a single bit is enough to recompute and reapply every value.
            this.dirtyFlags = 256L;
        }
        // The included binding keeps its own dirty flags, so it has to be invalidated separately.
        this.toolbar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Work is pending if either this binding or the included one still has dirty bits.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean bl = true;
        // Only variable id 1 is accepted. For any other id the method returns false and stores
        // nothing.
        if (1 == variableId) {
            this.setViewModel((MyMoviesViewModel)object);
            return bl;
        }
        bl = false;
        return bl;
    }

    @Override
    public void setViewModel(MyMoviesViewModel myMoviesViewModel) {
        // The field is written outside the lock, and bit 128 is OR-ed in, so observable bits that
        // are already pending are kept. The notifyPropertyChanged(1) call reports the change under
        // the same id that setVariable accepts.
        this.viewModel = myMoviesViewModel;
        synchronized (this) {
            this.dirtyFlags = 128L | this.dirtyFlags;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id matches the first argument of the updateRegistration calls in
        // executeBindings. Id 6 falls out of the switch to the isNetworkUnavailable handler, while unknown ids
        // return false first.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                // Each cast relies on the matching updateRegistration call in executeBindings
                // having used the same local id for that observable's type.
                return this.onChangeViewModelImage((ObservableField)object, fieldId);
            }
            case 1: {
                return this.onChangeViewModelIsPersonal((ObservableBoolean)object, fieldId);
            }
            case 2: {
                return this.onChangeIncludedFab((UserFabBinding)object, fieldId);
            }
            case 3: {
                return this.onChangeViewModelIsEmpty((ObservableBoolean)object, fieldId);
            }
            case 4: {
                return this.onChangeViewModelIsMovieMakerEmpty((ObservableBoolean)object, fieldId);
            }
            case 5: {
                return this.onChangeViewModelIsSyncing((ObservableBoolean)object, fieldId);
            }
            case 6: 
        }
        return this.onChangeViewModelIsNetworkUnavailable((ObservableBoolean)object, fieldId);
    }

    private boolean onChangeViewModelImage(ObservableField<ResizeableUri> image, int fieldId) {
        // A fieldId of 0 means the whole observable changed. Any other id returns false and leaves
        // the flags alone. The handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = 1L | this.dirtyFlags;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelIsPersonal(ObservableBoolean isPersonal, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = 2L | this.dirtyFlags;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeIncludedFab(UserFabBinding userFabBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 4 is in none of the masks tested in executeBindings. The included binding is
                // brought up to date by the executeBindingsOn call at the end instead.
                this.dirtyFlags = 4L | this.dirtyFlags;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelIsEmpty(ObservableBoolean isEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = 8L | this.dirtyFlags;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelIsMovieMakerEmpty(ObservableBoolean movieMakerEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = 16L | this.dirtyFlags;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelIsSyncing(ObservableBoolean syncing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = 32L | this.dirtyFlags;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelIsNetworkUnavailable(ObservableBoolean networkUnavailable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = 64L | this.dirtyFlags;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long l;
        synchronized (this) {
            // Reading and clearing in one locked step means a change that arrives while binding
            // runs sets a fresh bit for the next pass instead of being wiped out.
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The view model is read once. When it is null, every derived value falls back to false,
        // null or zero, and the observables are registered as null.
        MyMoviesViewModel myMoviesViewModel = this.viewModel;
        ResizeableUri headerImage;
        boolean isPersonal;
        String emptyMessage;
        String headerTitle;
        int header;
        ObservableBoolean isEmptyObservable;
        boolean isEmpty;
        int errorViewVisibility;
        int contentVisibility;
        ObservableBoolean syncingObservable;
        boolean syncing;
        // Mask 0x1fb is every bit below 512 except 4, so a change that only touches the fab skips
        // this whole block.
        if ((0x1fbL & l) != 0L) {
            if ((l & 0x181L) != 0L) {
                ObservableField<ResizeableUri> imageObservable;
                if (myMoviesViewModel != null) {
                    imageObservable = myMoviesViewModel.getPersonalVideoItem();
                } else {
                    imageObservable = null;
                }
                // Registering under local id 0 routes later changes of this observable through
                // onFieldChange to onChangeViewModelImage. Passing null leaves nothing registered
                // under that id.
                this.updateRegistration(0, imageObservable);
                if (imageObservable != null) {
                    headerImage = imageObservable.get();
                } else {
                    headerImage = null;
                }
            } else {
                headerImage = null;
            }
            // Mask 0x1ba is 256, 128, 32, 16, 8 and 2. isPersonal feeds nearly every derived
            // value, so it is read whenever any of those bits is set.
            if ((l & 0x1baL) != 0L) {
                ObservableBoolean isPersonalObservable;
                if (myMoviesViewModel != null) {
                    isPersonalObservable = myMoviesViewModel.getIsPersonal();
                } else {
                    isPersonalObservable = null;
                }
                this.updateRegistration(1, isPersonalObservable);
                if (isPersonalObservable != null) {
                    isPersonal = isPersonalObservable.get();
                } else {
                    isPersonal = false;
                }
                // The branch bits set here (0x4000 when isPersonal, 0x8000 when not) decide later
                // which extra observables get read. When isPersonal, isEmpty is read again. When not,
                // movieMakerEmpty is read.
                if ((l & 0x1aaL) != 0L) {
                    if (isPersonal) {
                        l |= 0x4000L;
                    } else {
                        l |= 0x2000L;
                    }
                }
                if ((l & 0x1baL) != 0L) {
                    if (isPersonal) {
                        l |= 0x10000L;
                    } else {
                        l |= 0x8000L;
                    }
                }
                if ((l & 0x182L) != 0L) {
                    if (isPersonal) {
                        // 0x400000000 marks that the list adapter must come from getMyMoviesAdapter(), and
                        // 0x200000000 that it must come from getMyMovieMakerAdapter().
                        l = l | 0x1000000L | 0x400000000L;
                    } else {
                        // Example: with isPersonal false and bit 2 set, bit 0x200000000 is added,
                        // and the adapter block below fetches getMyMovieMakerAdapter().
                        l = l | 0x800000L | 0x200000000L;
                    }
                }
                if ((l & 0x182L) != 0L) {
                    Resources resources;
                    int stringRes;
                    if (isPersonal) {
                        resources = this.emptyMessageText.getResources();
                        stringRes = R.string.activate_my_movies;
                    } else {
                        resources = this.emptyMessageText.getResources();
                        stringRes = R.string.empty_movie_maker;
                    }
                    // The message is resolved through emptyMessageText's resources:
                    // activate_my_movies while isPersonal, empty_movie_maker otherwise.
                    emptyMessage = resources.getString(stringRes);
                } else {
                    emptyMessage = null;
                }
            } else {
                emptyMessage = null;
                isPersonal = false;
            }
            // getTitle() and getHeaderColor() are not observable, so the header text and id refresh only on bit 128 or
            // 256.
            if ((l & 0x180L) != 0L && myMoviesViewModel != null) {
                headerTitle = myMoviesViewModel.getTitle();
                header = myMoviesViewModel.getHeaderColor();
            } else {
                headerTitle = null;
                header = 0;
            }
            // Mask 0x1aa omits bit 16, so a change in isMovieMakerEmpty alone does not read
            // isEmpty here.
            long isEmptyMask = l & 0x1aaL;
            if (isEmptyMask != 0L) {
                if (myMoviesViewModel != null) {
                    isEmptyObservable = myMoviesViewModel.getIsEmpty();
                } else {
                    isEmptyObservable = null;
                }
                this.updateRegistration(3, isEmptyObservable);
                if (isEmptyObservable != null) {
                    isEmpty = isEmptyObservable.get();
                } else {
                    isEmpty = false;
                }
                if (isEmptyMask != 0L) {
                    if (isEmpty) {
                        l |= 0x4000000L;
                    } else {
                        l |= 0x2000000L;
                    }
                }
            } else {
                isEmptyObservable = null;
                isEmpty = false;
            }
            // Read here for the loading animation, under 256, 128 or 32. It may be read again
            // below when notSyncing is needed.
            if ((l & 0x1a0L) != 0L) {
                if (myMoviesViewModel != null) {
                    syncingObservable = myMoviesViewModel.getIsSyncing();
                } else {
                    syncingObservable = null;
                }
                this.updateRegistration(5, syncingObservable);
                if (syncingObservable != null) {
                    syncing = syncingObservable.get();
                } else {
                    syncing = false;
                }
            } else {
                syncingObservable = null;
                syncing = false;
            }
            // Mask 0x1c0 is 256, 128 and 64, which is also the mask used below to apply the three
            // visibility values.
            long networkUnavailableMask = l & 0x1c0L;
            if (networkUnavailableMask != 0L) {
                ObservableBoolean networkUnavailableObservable;
                if (myMoviesViewModel != null) {
                    networkUnavailableObservable = myMoviesViewModel.getIsNetworkUnavailable();
                } else {
                    networkUnavailableObservable = null;
                }
                this.updateRegistration(6, networkUnavailableObservable);
                boolean networkUnavailable;
                if (networkUnavailableObservable != null) {
                    networkUnavailable = networkUnavailableObservable.get();
                } else {
                    networkUnavailable = false;
                }
                if (networkUnavailableMask != 0L) {
                    if (networkUnavailable) {
                        l |= 0x40000L;
                    } else {
                        l |= 0x20000L;
                    }
                }
                int networkAvailable;
                if (!networkUnavailable) {
                    networkAvailable = 1;
                } else {
                    networkAvailable = 0;
                }
                // The error view is shown only when networkUnavailable is true, and the content and
                // app bar are shown only when it is false.
                errorViewVisibility = networkUnavailable ? View.VISIBLE : View.GONE;
                if ((l & 0x1c0L) != 0L) {
                    if (networkAvailable != 0) {
                        l |= 0x1000L;
                    } else {
                        l |= 0x800L;
                    }
                }
                if (networkAvailable != 0) {
                    // 0 and 8 are View.VISIBLE and View.GONE. Example: with networkUnavailable
                    // true, the error view gets 0 while the root layout and app bar get 8.
                    contentVisibility = 0;
                } else {
                    contentVisibility = 8;
                }
            } else {
                // These defaults, and those in the outer else branch, never reach a view. Each
                // update at the end tests a mask that lies inside the mask that computed its
                // value.
                errorViewVisibility = 0;
                contentVisibility = 0;
            }
        } else {
            headerImage = null;
            isEmptyObservable = null;
            syncingObservable = null;
            emptyMessage = null;
            headerTitle = null;
            isPersonal = false;
            isEmpty = false;
            syncing = false;
            errorViewVisibility = 0;
            contentVisibility = 0;
            header = 0;
        }
        MyMoviesAdapter myMoviesAdapter;
        boolean movieMakerEmpty;
        BindingAdapter adapter;
        // Mask 0x60001c000 is the two adapter bits plus the three isPersonal branch bits 0x4000,
        // 0x8000 and 0x10000.
        if ((l & 0x60001c000L) != 0L) {
            // Without a view model, or when not isPersonal, the adapter stays null.
            myMoviesAdapter = (l & 0x400000000L) != 0L && myMoviesViewModel != null ? myMoviesViewModel.getMyMoviesAdapter() : null;
            // Bit 0x10000 or 0x4000 means isPersonal was true. Example: if only bit 16 was set,
            // the read above under 0x1aa was skipped, so isEmpty is fetched here to give the list
            // logic its real value.
            if ((l & 0x14000L) != 0L) {
                if (myMoviesViewModel != null) {
                    isEmptyObservable = myMoviesViewModel.getIsEmpty();
                }
                this.updateRegistration(3, isEmptyObservable);
                if (isEmptyObservable != null) {
                    isEmpty = isEmptyObservable.get();
                }
                if ((l & 0x1aaL) != 0L) {
                    if (isEmpty) {
                        l |= 0x4000000L;
                    } else {
                        l |= 0x2000000L;
                    }
                }
            }
            // Bit 0x8000 is set only when isPersonal was false under mask 0x1ba, the one case
            // where the movie-maker flag is needed.
            if ((0x8000L & l) != 0L) {
                ObservableBoolean movieMakerEmptyObservable;
                if (myMoviesViewModel != null) {
                    movieMakerEmptyObservable = myMoviesViewModel.getIsMovieMakerEmpty();
                } else {
                    movieMakerEmptyObservable = null;
                }
                this.updateRegistration(4, movieMakerEmptyObservable);
                if (movieMakerEmptyObservable != null) {
                    movieMakerEmpty = movieMakerEmptyObservable.get();
                } else {
                    movieMakerEmpty = false;
                }
            } else {
                movieMakerEmpty = false;
            }
            // The movie-maker adapter is held here. The personal adapter replaces it further down
            // when isPersonal is true.
            adapter = (l & 0x200000000L) != 0L && myMoviesViewModel != null ? myMoviesViewModel.getMyMovieMakerAdapter() : null;
        } else {
            adapter = null;
            myMoviesAdapter = null;
            movieMakerEmpty = false;
        }
        long personalAndEmptyMask = l & 0x1aaL;
        boolean personalAndEmpty;
        // personalAndEmpty is isPersonal && isEmpty. Its branch bits 0x100000 and 0x80000 gate the
        // syncing read below.
        if (personalAndEmptyMask != 0L) {
            if (isPersonal) {
                personalAndEmpty = isEmpty;
            } else {
                personalAndEmpty = false;
            }
            if (personalAndEmptyMask != 0L) {
                if (personalAndEmpty) {
                    l |= 0x100000L;
                } else {
                    l |= 0x80000L;
                }
            }
        } else {
            personalAndEmpty = false;
        }
        long listMask = l & 0x1baL;
        if (listMask != 0L) {
            // From here on, movieMakerEmpty holds isEmpty while isPersonal and the
            // isMovieMakerEmpty observable's value otherwise.
            if (isPersonal) {
                // Example: with isPersonal true and isEmpty false, movieMakerEmpty becomes false
                // whatever the movie-maker observable holds, and bits 0x200 and 0x8000000 are set.
                movieMakerEmpty = isEmpty;
            }
            if (listMask != 0L) {
                if (movieMakerEmpty) {
                    l = l | 0x400L | 0x10000000L;
                } else {
                    l = l | 0x200L | 0x8000000L;
                }
            }
        } else {
            movieMakerEmpty = false;
        }
        // The list adapter ends up as getMyMoviesAdapter() while isPersonal and getMyMovieMakerAdapter() otherwise. Outside masks 0x182 it
        // is null and is not applied.
        if ((l & 0x182L) != 0L) {
            if (isPersonal) {
                adapter = myMoviesAdapter;
            }
        } else {
            adapter = null;
        }
        boolean notSyncing;
        // isSyncing is read again only on the branches where notSyncing feeds a visible result,
        // namely movieMakerEmpty true or false, isEmpty true, or isPersonal with isEmpty.
        if ((l & 0xc100400L) != 0L) {
            if (myMoviesViewModel != null) {
                syncingObservable = myMoviesViewModel.getIsSyncing();
            }
            this.updateRegistration(5, syncingObservable);
            if (syncingObservable != null) {
                syncing = syncingObservable.get();
            }
            // Under 0x8000000 alone, only syncing itself is needed for listVisible, so notSyncing
            // stays false there.
            if ((l & 0x4100400L) != 0L) {
                if (!syncing) {
                    notSyncing = true;
                } else {
                    notSyncing = false;
                }
            } else {
                notSyncing = false;
            }
        } else {
            notSyncing = false;
        }
        boolean listVisible;
        boolean titleVisible;
        if ((l & 0x1baL) != 0L) {
            // The list shows when movieMakerEmpty is true or syncing is true. The title shows only
            // when movieMakerEmpty is true and it is not syncing.
            listVisible = movieMakerEmpty ? true : syncing;
            // Example: with movieMakerEmpty true and syncing false, listVisible is true and
            // titleVisible is true; with syncing true, listVisible is true and titleVisible is
            // false.
            titleVisible = movieMakerEmpty ? notSyncing : false;
        } else {
            titleVisible = false;
            listVisible = false;
        }
        long sampleMask = l & 0x1aaL;
        boolean emptyAndNotSyncing;
        boolean sampleVisible;
        if (sampleMask != 0L) {
            // The sample video, empty text and add button share this flag: isPersonal, isEmpty and not
            // syncing.
            if (personalAndEmpty) {
                sampleVisible = notSyncing;
            } else {
                sampleVisible = false;
            }
            if (isEmpty) {
                // emptyAndNotSyncing ignores isPersonal, unlike sampleVisible, and feeds only the
                // background choice.
                emptyAndNotSyncing = notSyncing;
            } else {
                emptyAndNotSyncing = false;
            }
            if (sampleMask != 0L) {
                if (emptyAndNotSyncing) {
                    l |= 0x40000000L;
                } else {
                    l |= 0x20000000L;
                }
            }
        } else {
            emptyAndNotSyncing = false;
            sampleVisible = false;
        }
        // Bit 0x20000000 means isEmpty && notSyncing was false. Only then does the background depend
        // on isPersonal.
        long notPersonalMask = l & 0x20000000L;
        int notPersonal;
        if (notPersonalMask != 0L) {
            // notPersonal is an int flag: 1 when isPersonal is false, which adds bit 0x100000000
            // and leads to the syncing read below.
            if (!isPersonal) {
                notPersonal = 1;
            } else {
                notPersonal = 0;
            }
            if (notPersonalMask != 0L) {
                if (notPersonal != 0) {
                    l |= 0x100000000L;
                } else {
                    l |= 0x80000000L;
                }
            }
        } else {
            notPersonal = 0;
        }
        // From here on, notSyncing is reused for the background choice. The order of the following
        // steps matters, because each one overwrites the last.
        if ((l & 0x100000000L) != 0L) {
            if (myMoviesViewModel != null) {
                syncingObservable = myMoviesViewModel.getIsSyncing();
            }
            this.updateRegistration(5, syncingObservable);
            if (syncingObservable != null) {
                syncing = syncingObservable.get();
            }
            // isSyncing is re-read here because the earlier reads depended on branch bits that may
            // not be set on this path.
            notSyncing = !syncing;
        }
        if ((l & 0x20000000L) != 0L) {
            if (notPersonal == 0) {
                notSyncing = false;
            }
        } else {
            notSyncing = false;
        }
        long backgroundMask = l & 0x1aaL;
        Drawable drawable;
        if (backgroundMask != 0L) {
            // The result is (isEmpty && not syncing) || (not isPersonal && not syncing). When true the
            // background is bg_movie_maker, otherwise bg_home.
            if (emptyAndNotSyncing) {
                notSyncing = true;
            }
            if (backgroundMask != 0L) {
                if (notSyncing) {
                    l |= 0x400000L;
                } else {
                    l |= 0x200000L;
                }
            }
            ConstraintLayout backgroundLayout;
            int drawableRes;
            if (notSyncing) {
                backgroundLayout = this.rootLayout;
                drawableRes = R.drawable.bg_movie_maker;
            } else {
                backgroundLayout = this.rootLayout;
                drawableRes = R.drawable.bg_home;
            }
            // The drawable is resolved through the root layout's context using the chosen resource
            // id.
            drawable = getDrawableFromResource(backgroundLayout, drawableRes);
        } else {
            drawable = null;
        }
        if ((l & 0x182L) != 0L) {
            TextViewBindingAdapter.setText(this.emptyMessageText, emptyMessage);
            // adapter is declared as BindingAdapter, so it is cast for RecyclerView. It holds
            // whichever adapter the isPersonal branch chose, or null when there is no view model.
            this.movieList.setAdapter((RecyclerView.Adapter) adapter);
        }
        if ((l & 0x1baL) != 0L) {
            // A null duration is passed to setVisibleAnimated. The same call is used for the
            // sample views below.
            ViewBindingsKt.setVisibleAnimated(this.emptyMessageText, titleVisible, (Long) null);
            ViewBindingsKt.setGone(this.movieList, listVisible);
        }
        if ((l & 0x1c0L) != 0L) {
            // The error view and the content get opposite values from the same networkUnavailable
            // read, so exactly one of them is visible.
            this.errorView.setVisibility(errorViewVisibility);
            this.rootLayout.setVisibility(contentVisibility);
            this.appBar.setVisibility(contentVisibility);
        }
        if ((l & 0x1aaL) != 0L) {
            // The background and the three sample views share mask 0x1aa, the same mask that
            // computed drawable and sampleVisible.
            ViewBindingAdapter.setBackground(this.rootLayout, drawable);
            MyMovieSampleVideoView sampleVideoView = this.sampleVideoView;
            Long duration = (Long) null;
            ViewBindingsKt.setVisibleAnimated(sampleVideoView, sampleVisible, duration);
            ViewBindingsKt.setVisibleAnimated(this.sampleTitleText, sampleVisible, duration);
            ViewBindingsKt.setVisibleAnimated(this.addButton, sampleVisible, duration);
        }
        if ((0x180L & l) != 0L) {
            // Applied only on bit 128 or 256, because title and color are plain getters with no
            // listener to mark them dirty.
            this.headerView.setHeader(header);
            this.headerView.setHeaderTitle(headerTitle);
        }
        if ((l & 0x181L) != 0L) {
            // The image has its own bit 1, so an image change updates only the header image and
            // not the title or color.
            this.headerView.setHeaderImage(headerImage);
        }
        if ((l & 0x1a0L) != 0L) {
            // The loading animation shows only while the view model syncs, recomputed on 256 | 128 |
            // 32.
            ViewBindingsKt.setGone(this.loadingAnimation, !syncing);
        }
        // Runs the included binding's pending work after this binding's own work. This is also
        // where changes marked by bit 4 take effect.
        this.executeBindingsOn(this.toolbar);
    }
}
