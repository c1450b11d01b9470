/*
 * Binds a MyMoviesViewModel to the my-movies screen: it maps the layout's views once, watches the
 * view model's observable fields, and on each rebind pushes header, adapter, empty-state,
 * sample-video, loading, error and background state into those views. Each source of change sets a
 * bit in mDirtyFlags under the object's lock: setViewModel sets 0x80, invalidateAll sets 0x100,
 * and onFieldChange sets one bit per observed slot 0–6. executeBindings takes and clears those
 * bits, reads only the observables whose inputs are dirty, and re-registers them so later changes
 * come back through onFieldChange. It then updates only the views whose inputs changed, and the
 * included user fab binding is invalidated, checked and executed together with this one.
 */
package com.alnolin.legotv.mobile;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesViewModel;
import com.alnolin.legotv.mobile.feature.mymovies.adapter2.MyMoviesAdapter;
import com.alnolin.legotv.mobile.feature.shared.BindingAdapter;
import com.alnolin.legotv.mobile.model.ResizeableUri;
import com.alnolin.legotv.mobile.util.ViewBindingsKt;

public class MyMoviesBinding extends ActivityMyMoviesBinding {

	/**
	 * Describes the layout's 18 bound views and its one include: the root (slot 0) hosts
	 * view_user_fab, whose binding lands at index 12 and is passed to the superclass as the
	 * toolbar.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = new ViewDataBinding.IncludedLayouts(18);
		sIncludes.setIncludes(0, new String[] {"view_user_fab"},
				new int[] {12},
				new int[] {R.layout.view_user_fab});
		// Views without binding tags are found by id instead; they fill indexes 13–17 of the
		// bindings array.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.bottom_bar, 13);
		sViewsWithIds.put(R.id.lego_tv_movies, 14);
		sViewsWithIds.put(R.id.lego_logo_tv_my_movies, 15);
		sViewsWithIds.put(R.id.lego_movie_maker_movies, 16);
		sViewsWithIds.put(R.id.movie_maker_logo_my_movies, 17);
	}
	// views
	private final CoordinatorLayout coordinatorLayout;
	/**
	 * Index 5 of the bindings array; it is shown and hidden together with the empty-message text.
	 */
	private final ScrollView scrollView;

	/**
	 * Maps the view tree into an 18-slot array whose indexes follow sIncludes and sViewsWithIds,
	 * then hands it to the private constructor.
	 */
	public MyMoviesBinding(final DataBindingComponent bindingComponent, final View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
	}
	private MyMoviesBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		// 7 is the number of observable slots that onFieldChange handles (0–6); the array indexes
		// cast here must match the layout mapping.
		super(bindingComponent, root, 7
			, (android.widget.LinearLayout) bindings[13]
			, (android.widget.TextView) bindings[6]
			, (com.alnolin.legotv.mobile.feature.shared.ErrorView) bindings[11]
			, null
			, (com.alnolin.legotv.mobile.binding.UserFabBinding) bindings[12]
			, (ConstraintLayout) bindings[3]
			, (android.widget.ImageView) bindings[15]
			, (ConstraintLayout) bindings[16]
			, (ConstraintLayout) bindings[14]
			, (android.widget.ImageView) bindings[17]
			, (AppBarLayout) bindings[1]
			, (com.alnolin.legotv.mobile.feature.mymovies.MyMoviesHeaderView) bindings[2]
			, (RecyclerView) bindings[4]
			, (com.airbnb.lottie.LottieAnimationView) bindings[10]
			, (com.alnolin.legotv.mobile.feature.mymovies.MyMovieSampleVideoView) bindings[9]
			, (android.widget.TextView) bindings[7]
			, (android.widget.ImageView) bindings[8]
			);
		// Clears the tag on each tag-mapped view once the array is built; the id-mapped views at
		// 13–17 and the include at 12 are left alone.
		this.emptyMessageText.setTag(null);
		this.errorView.setTag(null);
		this.rootLayout.setTag(null);
		this.coordinatorLayout = (CoordinatorLayout) bindings[0];
		this.coordinatorLayout.setTag(null);
		this.scrollView = (ScrollView) bindings[5];
		this.scrollView.setTag(null);
		this.appBar.setTag(null);
		this.headerView.setTag(null);
		this.movieList.setTag(null);
		this.loadingAnimation.setTag(null);
		this.sampleVideoView.setTag(null);
		this.sampleTitleText.setTag(null);
		this.addButton.setTag(null);
		// invalidateAll replaces the field's initial -1 with 0x100, so the first executeBindings
		// fills every view.
		setRootTag(root);
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x100 is part of every mask that executeBindings tests, so it forces a full
				// pass; assigning rather than OR-ing drops partial bits, which the full pass
				// covers anyway.
				mDirtyFlags = 0x100L;
		}
		// The included toolbar binding keeps its own dirty state, so it has to be invalidated
		// separately.
		toolbar.invalidateAll();
		requestRebind();
	}
	@Override
	public boolean hasPendingBindings() {
		// Own flags are read under the same lock the writers use; pending work in the included
		// toolbar also counts.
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
	@Override
	public boolean setVariable(int variableId, final Object variable)  {
		boolean variableSet = true;
		// Variable id 1 is the view model; any other id returns false, so the caller learns this
		// layout has no such variable.
		if (1 == variableId) {
			setViewModel((com.alnolin.legotv.mobile.feature.mymovies.MyMoviesViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(final com.alnolin.legotv.mobile.feature.mymovies.MyMoviesViewModel viewModel) {
		// Only the dirty bit 0x80 is guarded by the lock, not the reference itself; listeners hear
		// about variable 1 before the rebind is requested.
		this.viewModel = viewModel;
		synchronized(this) {
			mDirtyFlags |= 0x80L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		// Slots follow the updateRegistration calls in executeBindings: 0 personal video item, 1
		// isPersonal, 3 isEmpty, 4 isMovieMakerEmpty, 5 isSyncing, 6 isNetworkUnavailable, 2 the
		// user fab. Slot n sets bit 1 shifted by n, so slot 5 sets 0x20.
		switch (localFieldId) {
			case 0: {
				return onChangeMovieList((ObservableField<ResizeableUri>) object, fieldId);
			}
			case 1: {
				return onChangeIsLoading((ObservableBoolean) object, fieldId);
			}
			case 2: {
				return onChangeUserFab((com.alnolin.legotv.mobile.binding.UserFabBinding) object, fieldId);
			}
			case 3: {
				return onChangeEmptyState((ObservableBoolean) object, fieldId);
			}
			case 4: {
				return onChangeHasMovies((ObservableBoolean) object, fieldId);
			}
			case 5: {
				return onChangeIsEditing((ObservableBoolean) object, fieldId);
			}
			case 6: {
				return onChangeIsVisible((ObservableBoolean) object, fieldId);
			}
		}
		// Unknown slots report no change, so no rebind is requested.
		return false;
	}
	private boolean onChangeMovieList(final ObservableField<ResizeableUri> ViewModelMovieList, final int fieldId) {
		// fieldId 0 is what an ObservableField or ObservableBoolean reports when set() replaces
		// its value; other ids return false. Returning true lets the base class schedule a rebind.
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeIsLoading(final ObservableBoolean ViewModelIsLoading, final int fieldId) {
		// Slot 1 is registered with getIsPersonal(), so bit 0x2 marks a change of that flag; it
		// falls in the masks for the title and adapter (0x182), background and sample (0x1aa), and
		// empty state (0x1ba).
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeUserFab(final com.alnolin.legotv.mobile.binding.UserFabBinding UserFab, final int fieldId) {
		// Bit 0x4 is not part of any mask that executeBindings tests.
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeEmptyState(final ObservableBoolean ViewModelIsEmpty, final int fieldId) {
		// Slot 3 holds getIsEmpty(); bit 0x8 is in 0x1aa and 0x1ba but not 0x182, so the title and
		// adapter stay untouched.
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeHasMovies(final ObservableBoolean ViewModelIsPersonal, final int fieldId) {
		// Slot 4 holds getIsMovieMakerEmpty(); bit 0x10 appears only in 0x1ba, so it moves the
		// empty message, scroll view and list visibility and nothing else.
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeIsEditing(final ObservableBoolean ViewModelIsSyncing, final int fieldId) {
		// Slot 5 holds getIsSyncing(); bit 0x20 feeds the loading animation (0x1a0), sample and
		// background (0x1aa), and empty state (0x1ba).
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeIsVisible(final ObservableBoolean ViewModelIsNetworkUnavailable, final int fieldId) {
		// Slot 6 holds getIsNetworkUnavailable(); bit 0x40 is only in 0x1c0, the error and content
		// visibility group.
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		// Takes and clears the pending bits in one locked step; changes that arrive during the
		// pass set fresh bits for a later pass.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		final MyMoviesViewModel viewModel = this.viewModel;
		ResizeableUri viewModelMovieListGet;
		boolean viewModelIsPersonalGet;
		String titleTextValue;
		String viewModelTitle;
		int viewModelHeaderColor;
		ObservableBoolean viewModelIsEmpty;
		boolean viewModelIsEmptyGet;
		int errorViewVisibility;
		int contentVisibility;
		ObservableBoolean viewModelIsSyncing;
		boolean viewModelIsSyncingGet;

		// Bits 0x1–0x100 are inputs. The higher bits set below record which side of a condition
		// was taken, so later blocks read only the values that side needs. 0x1fb covers every
		// input except 0x4.
		if ((dirtyFlags & 0x1fbL) != 0L) {
			// With a null view model, slot 0 is registered with null and the header image becomes
			// null.
			if ((dirtyFlags & 0x181L) != 0L) {
				// read viewModel.movieList.get()
				ObservableField<ResizeableUri> viewModelMovieList = viewModel != null ? viewModel.getPersonalVideoItem() : null;
				updateRegistration(0, viewModelMovieList);
				viewModelMovieListGet = viewModelMovieList != null ? viewModelMovieList.get() : null;
			}
			else {
				viewModelMovieListGet = null;
			}
			if ((dirtyFlags & 0x1baL) != 0L) {
				// read viewModel.isPersonal.get()
				ObservableBoolean viewModelIsPersonal = viewModel != null ? viewModel.getIsPersonal() : null;
				updateRegistration(1, viewModelIsPersonal);
				viewModelIsPersonalGet = viewModelIsPersonal != null ? viewModelIsPersonal.get() : false;
				// Branch bits: 0x4000 or 0x10000 (personal) make the block at 382 read isEmpty,
				// 0x8000 (movie maker) makes it read isMovieMakerEmpty, and 0x400000000 or
				// 0x200000000 pick which adapter getter is called.
				if ((dirtyFlags & 0x1aaL) != 0L) {
					if (viewModelIsPersonalGet) {
							dirtyFlags |= 0x4000L;
					}
					else {
							dirtyFlags |= 0x2000L;
					}
				}
				if ((dirtyFlags & 0x1baL) != 0L) {
					if (viewModelIsPersonalGet) {
							dirtyFlags |= 0x10000L;
					}
					else {
							dirtyFlags |= 0x8000L;
					}
				}
				if ((dirtyFlags & 0x182L) != 0L) {
					if (viewModelIsPersonalGet) {
							dirtyFlags |= 0x1000000L;
							dirtyFlags |= 0x400000000L;
					}
					else {
							dirtyFlags |= 0x800000L;
							dirtyFlags |= 0x200000000L;
					}
				}
				// Example: isPersonal true gives the activate_my_movies string, and false gives
				// empty_movie_maker.
				if ((dirtyFlags & 0x182L) != 0L) {
					// read (viewModel.isPersonal) ? (@string/activate_my_movies) : (@string/empty_movie_maker)
					titleTextValue = viewModelIsPersonalGet
							? this.emptyMessageText.getResources().getString(R.string.activate_my_movies)
							: this.emptyMessageText.getResources().getString(R.string.empty_movie_maker);
				}
				else {
					titleTextValue = null;
				}
			}
			else {
				titleTextValue = null;
				viewModelIsPersonalGet = false;
			}
			// Title and colour come from plain getters, not observables, so they refresh only when
			// the view model is set or everything is invalidated; a null view model yields a null
			// title and colour 0.
			if ((dirtyFlags & 0x180L) != 0L && viewModel != null) {
				// read viewModel.title and viewModel.headerColor
				viewModelTitle = viewModel.getTitle();
				viewModelHeaderColor = viewModel.getHeaderColor();
			}
			else {
				viewModelTitle = null;
				viewModelHeaderColor = 0;
			}
			// Bit 0x4000000 records isEmpty true; later it makes the isSyncing read at 462 run,
			// because emptyAndNotSyncing needs it.
			if ((dirtyFlags & 0x1aaL) != 0L) {
				// read viewModel.isEmpty.get()
				viewModelIsEmpty = viewModel != null ? viewModel.getIsEmpty() : null;
				updateRegistration(3, viewModelIsEmpty);
				viewModelIsEmptyGet = viewModelIsEmpty != null ? viewModelIsEmpty.get() : false;
				if ((dirtyFlags & 0x1aaL) != 0L) {
					if (viewModelIsEmptyGet) {
							dirtyFlags |= 0x4000000L;
					}
					else {
							dirtyFlags |= 0x2000000L;
					}
				}
			}
			else {
				viewModelIsEmpty = null;
				viewModelIsEmptyGet = false;
			}
			// When these bits are clear, viewModelIsSyncingGet stays false here, and later blocks
			// re-read isSyncing whenever branch bits require it.
			if ((dirtyFlags & 0x1a0L) != 0L) {
				// read viewModel.isSyncing.get()
				viewModelIsSyncing = viewModel != null ? viewModel.getIsSyncing() : null;
				updateRegistration(5, viewModelIsSyncing);
				viewModelIsSyncingGet = viewModelIsSyncing != null ? viewModelIsSyncing.get() : false;
			}
			else {
				viewModelIsSyncing = null;
				viewModelIsSyncingGet = false;
			}
			if ((dirtyFlags & 0x1c0L) != 0L) {
				// read viewModel.isNetworkUnavailable.get()
				ObservableBoolean viewModelIsNetworkUnavailable = viewModel != null ? viewModel.getIsNetworkUnavailable() : null;
				updateRegistration(6, viewModelIsNetworkUnavailable);
				boolean viewModelIsNetworkUnavailableGet = viewModelIsNetworkUnavailable != null ? viewModelIsNetworkUnavailable.get() : false;
				if ((dirtyFlags & 0x1c0L) != 0L) {
					if (viewModelIsNetworkUnavailableGet) {
							dirtyFlags |= 0x40000L;
					}
					else {
							dirtyFlags |= 0x20000L;
					}
				}
				boolean networkAvailable = !viewModelIsNetworkUnavailableGet;
				// The error view and the content are opposites: when the network is unavailable,
				// errorView is VISIBLE while rootLayout and appBar are GONE, and the reverse when
				// it is available.
				errorViewVisibility = viewModelIsNetworkUnavailableGet ? View.VISIBLE : View.GONE;
				if ((dirtyFlags & 0x1c0L) != 0L) {
					if (networkAvailable) {
							dirtyFlags |= 0x1000L;
					}
					else {
							dirtyFlags |= 0x800L;
					}
				}
				contentVisibility = networkAvailable ? View.VISIBLE : View.GONE;
			}
			else {
				// 0 equals View.VISIBLE, but these values are applied only under 0x1c0, which this
				// branch excludes.
				errorViewVisibility = 0;
				contentVisibility = 0;
			}
		}
		else {
			viewModelMovieListGet = null;
			viewModelIsEmpty = null;
			viewModelIsSyncing = null;
			titleTextValue = null;
			viewModelTitle = null;
			viewModelIsPersonalGet = false;
			viewModelIsEmptyGet = false;
			viewModelIsSyncingGet = false;
			errorViewVisibility = 0;
			contentVisibility = 0;
			viewModelHeaderColor = 0;
		}

		MyMoviesAdapter viewModelMyMoviesAdapterGet;
		boolean showEmptyState;
		BindingAdapter movieListAdapter;
		// 0x60001c000 combines the two adapter bits with the empty-state bits 0x4000, 0x8000 and
		// 0x10000.
		if ((dirtyFlags & 0x60001c000L) != 0L) {
			// read viewModel.getMyMoviesAdapter()
			viewModelMyMoviesAdapterGet = (dirtyFlags & 0x400000000L) != 0L && viewModel != null ? viewModel.getMyMoviesAdapter() : null;
			// When only isPersonal changed, isEmpty was not read above, so a personal list reads
			// and registers it here.
			if ((dirtyFlags & 0x14000L) != 0L) {
				// read viewModel.isEmpty.get()
				if (viewModel != null) {
					viewModelIsEmpty = viewModel.getIsEmpty();
				}
				updateRegistration(3, viewModelIsEmpty);
				if (viewModelIsEmpty != null) {
					viewModelIsEmptyGet = viewModelIsEmpty.get();
				}
				if ((dirtyFlags & 0x1aaL) != 0L) {
					if (viewModelIsEmptyGet) {
							dirtyFlags |= 0x4000000L;
					}
					else {
							dirtyFlags |= 0x2000000L;
					}
				}
			}
			// For a movie maker list, isMovieMakerEmpty becomes showEmptyState directly.
			if ((dirtyFlags & 0x8000L) != 0L) {
				// read viewModel.isMovieMakerEmpty.get()
				ObservableBoolean viewModelIsMovieMakerEmpty = viewModel != null ? viewModel.getIsMovieMakerEmpty() : null;
				updateRegistration(4, viewModelIsMovieMakerEmpty);
				showEmptyState = viewModelIsMovieMakerEmpty != null ? viewModelIsMovieMakerEmpty.get() : false;
			}
			else {
				showEmptyState = false;
			}
			// read viewModel.getMyMovieMakerAdapter()
			movieListAdapter = (dirtyFlags & 0x200000000L) != 0L && viewModel != null ? viewModel.getMyMovieMakerAdapter() : null;
		}
		else {
			movieListAdapter = null;
			viewModelMyMoviesAdapterGet = null;
			showEmptyState = false;
		}

		boolean personalAndEmpty;
		if ((dirtyFlags & 0x1aaL) != 0L) {
			// True only for a personal list that is empty; it gates the sample video, sample title
			// and add button.
			personalAndEmpty = viewModelIsPersonalGet ? viewModelIsEmptyGet : false;
			if ((dirtyFlags & 0x1aaL) != 0L) {
				if (personalAndEmpty) {
						dirtyFlags |= 0x100000L;
				}
				else {
						dirtyFlags |= 0x80000L;
				}
			}
		}
		else {
			personalAndEmpty = false;
		}
		// The bits 0x400/0x10000000 (shown) and 0x200/0x8000000 (hidden) decide whether isSyncing
		// is read at 462.
		if ((dirtyFlags & 0x1baL) != 0L) {
			// the personal list uses isEmpty, the movie maker list isMovieMakerEmpty
			if (viewModelIsPersonalGet) {
				showEmptyState = viewModelIsEmptyGet;
			}
			if ((dirtyFlags & 0x1baL) != 0L) {
				if (showEmptyState) {
						dirtyFlags |= 0x400L;
						dirtyFlags |= 0x10000000L;
				}
				else {
						dirtyFlags |= 0x200L;
						dirtyFlags |= 0x8000000L;
				}
			}
		}
		else {
			showEmptyState = false;
		}
		// For a personal list the MyMoviesAdapter replaces the movie maker adapter; outside 0x182
		// the null is never applied, so the list keeps its current adapter.
		if ((dirtyFlags & 0x182L) != 0L) {
			if (viewModelIsPersonalGet) {
				movieListAdapter = viewModelMyMoviesAdapterGet;
			}
		}
		else {
			movieListAdapter = null;
		}

		boolean notSyncing;
		// 0xc100400 means empty state shown (0x400) or hidden (0x8000000), personalAndEmpty
		// (0x100000), or isEmpty true (0x4000000). notSyncing is computed only for the three true
		// cases, but the hidden case still needs isSyncing for movieListVisible.
		if ((dirtyFlags & 0xc100400L) != 0L) {
			if (viewModel != null) {
				viewModelIsSyncing = viewModel.getIsSyncing();
			}
			updateRegistration(5, viewModelIsSyncing);
			if (viewModelIsSyncing != null) {
				viewModelIsSyncingGet = viewModelIsSyncing.get();
			}
			notSyncing = (dirtyFlags & 0x4100400L) != 0L ? !viewModelIsSyncingGet : false;
		}
		else {
			notSyncing = false;
		}

		boolean movieListVisible;
		boolean emptyStateVisible;
		if ((dirtyFlags & 0x1baL) != 0L) {
			// Example: movie maker list, isMovieMakerEmpty true, not syncing gives
			// movieListVisible true and emptyStateVisible true; while syncing, emptyStateVisible
			// turns false.
			movieListVisible = showEmptyState ? true : viewModelIsSyncingGet;
			emptyStateVisible = showEmptyState ? notSyncing : false;
		}
		else {
			emptyStateVisible = false;
			movieListVisible = false;
		}

		boolean emptyAndNotSyncing;
		boolean sampleVisible;
		if ((dirtyFlags & 0x1aaL) != 0L) {
			// Example: personal, empty, not syncing makes sampleVisible and emptyAndNotSyncing
			// both true; syncing makes both false.
			sampleVisible = personalAndEmpty ? notSyncing : false;
			emptyAndNotSyncing = viewModelIsEmptyGet ? notSyncing : false;
			if ((dirtyFlags & 0x1aaL) != 0L) {
				if (emptyAndNotSyncing) {
						dirtyFlags |= 0x40000000L;
				}
				else {
						dirtyFlags |= 0x20000000L;
				}
			}
		}
		else {
			emptyAndNotSyncing = false;
			sampleVisible = false;
		}

		boolean notPersonal;
		// Runs only when emptyAndNotSyncing is false. notSyncing is reused for the background: a
		// movie maker list gets !isSyncing, a personal list gets false.
		if ((dirtyFlags & 0x20000000L) != 0L) {
			notPersonal = !viewModelIsPersonalGet;
			if ((dirtyFlags & 0x20000000L) != 0L) {
				if (notPersonal) {
						dirtyFlags |= 0x100000000L;
				}
				else {
						dirtyFlags |= 0x80000000L;
				}
			}
		}
		else {
			notPersonal = false;
		}
		if ((dirtyFlags & 0x100000000L) != 0L) {
			if (viewModel != null) {
				viewModelIsSyncing = viewModel.getIsSyncing();
			}
			updateRegistration(5, viewModelIsSyncing);
			if (viewModelIsSyncing != null) {
				viewModelIsSyncingGet = viewModelIsSyncing.get();
			}
			notSyncing = !viewModelIsSyncingGet;
		}
		if ((dirtyFlags & 0x20000000L) != 0L) {
			if (!notPersonal) {
				notSyncing = false;
			}
		}
		else {
			notSyncing = false;
		}

		Drawable rootLayoutBackground;
		// Result: bg_movie_maker when (isEmpty and not syncing) or (not personal and not syncing),
		// otherwise bg_home. Example: personal, not empty, not syncing gives bg_home.
		if ((dirtyFlags & 0x1aaL) != 0L) {
			// from here on the flag selects the movie maker background
			if (emptyAndNotSyncing) {
				notSyncing = true;
			}
			if ((dirtyFlags & 0x1aaL) != 0L) {
				if (notSyncing) {
						dirtyFlags |= 0x400000L;
				}
				else {
						dirtyFlags |= 0x200000L;
				}
			}
			rootLayoutBackground = notSyncing
					? getDrawableFromResource(this.rootLayout, R.drawable.bg_movie_maker)
					: getDrawableFromResource(this.rootLayout, R.drawable.bg_home);
		}
		else {
			rootLayoutBackground = null;
		}

		// Each view update below runs only when its mask shows a changed input, so views whose
		// inputs did not change are not touched.
		if ((dirtyFlags & 0x182L) != 0L) {
			TextViewBindingAdapter.setText(this.emptyMessageText, titleTextValue);
			this.movieList.setAdapter((RecyclerView.Adapter) movieListAdapter);
		}
		if ((dirtyFlags & 0x1baL) != 0L) {
			// The empty message and its scroll view share emptyStateVisible, and the list receives
			// movieListVisible through setGone.
			ViewBindingsKt.setVisibleAnimated(this.emptyMessageText, emptyStateVisible, (Long) null);
			ViewBindingsKt.setVisibleAnimated(this.scrollView, emptyStateVisible, (Long) null);
			ViewBindingsKt.setGone(this.movieList, movieListVisible);
		}
		if ((dirtyFlags & 0x1c0L) != 0L) {
			this.errorView.setVisibility(errorViewVisibility);
			this.rootLayout.setVisibility(contentVisibility);
			this.appBar.setVisibility(contentVisibility);
		}
		if ((dirtyFlags & 0x1aaL) != 0L) {
			ViewBindingAdapter.setBackground(this.rootLayout, rootLayoutBackground);
			ViewBindingsKt.setVisibleAnimated(this.sampleVideoView, sampleVisible, (Long) null);
			ViewBindingsKt.setVisibleAnimated(this.sampleTitleText, sampleVisible, (Long) null);
			ViewBindingsKt.setVisibleAnimated(this.addButton, sampleVisible, (Long) null);
		}
		if ((dirtyFlags & 0x180L) != 0L) {
			this.headerView.setHeader(viewModelHeaderColor);
			this.headerView.setHeaderTitle(viewModelTitle);
		}
		if ((dirtyFlags & 0x181L) != 0L) {
			this.headerView.setHeaderImage(viewModelMovieListGet);
		}
		if ((dirtyFlags & 0x1a0L) != 0L) {
			// The loading animation receives the negation of isSyncing; this is the only view
			// driven by the 0x1a0 mask.
			ViewBindingsKt.setGone(this.loadingAnimation, !viewModelIsSyncingGet);
		}

		// The included toolbar binding runs after this one, using its own dirty bits.
		executeBindingsOn(this.toolbar);
	}
	// dirty flag
	private  long mDirtyFlags = -1;
}
