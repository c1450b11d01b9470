/*
 * Drives the personal page views from a PersonalPresenter's four ObservableBoolean values
 * (friendsOpen, loggedIn, placeholderVisible, friendsEmpty) and its friends adapter. setViewModel,
 * invalidateAll and the change handlers only set bits in mDirtyFlags under the object lock and ask
 * for a rebind. executeBindings later takes and clears those bits in one step, reads and
 * re-registers only the observables the bits call for, and writes only the views whose inputs
 * changed. Several visibilities combine two or three of the booleans, and friendsOpen decides
 * whether placeholderVisible and friendsEmpty are read at all. The constructor ends with
 * invalidateAll, so the first pass fills every view.
 */
package com.alnolin.legotv.mobile;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.feature.friends.FriendsListAdapter;
import com.alnolin.legotv.mobile.feature.personal.PersonalPresenter;

/**
 * Binds the personal page layout to a PersonalPresenter. Each pending change is a bit in
 * mDirtyFlags: 0x1 friendsOpen, 0x2 loggedIn, 0x4 placeholderVisible, 0x8 friendsEmpty, 0x10 a new view model and 0x20 a
 * full invalidate. Bits from 0x40 upward exist only inside one executeBindings pass.
 */
public class PersonalPageBindingImpl2 extends PersonalPageBinding  {

    /**
     * Null, so mapBindings has no included layouts to bind for this page.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each listed view id to its slot in the 33-entry bindings array, slots 13 to 32; slots 0
     * to 12 are filled from the views mapBindings finds by their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar_img, 13);
        sViewsWithIds.put(R.id.logout_container, 14);
        sViewsWithIds.put(R.id.nickname_text, 15);
        sViewsWithIds.put(R.id.logout_text, 16);
        sViewsWithIds.put(R.id.cardview, 17);
        sViewsWithIds.put(R.id.small_layout, 18);
        sViewsWithIds.put(R.id.small_lego_logo_img, 19);
        sViewsWithIds.put(R.id.small_lego_id_img, 20);
        sViewsWithIds.put(R.id.personal_img_friends, 21);
        sViewsWithIds.put(R.id.guideline_75, 22);
        sViewsWithIds.put(R.id.guideline_375, 23);
        sViewsWithIds.put(R.id.guideline_60, 24);
        sViewsWithIds.put(R.id.lego_logo_img, 25);
        sViewsWithIds.put(R.id.lego_id_img, 26);
        sViewsWithIds.put(R.id.personal_img, 27);
        sViewsWithIds.put(R.id.welcome_text, 28);
        sViewsWithIds.put(R.id.friends_button, 29);
        sViewsWithIds.put(R.id.friends_text, 30);
        sViewsWithIds.put(R.id.friends_list_shadow, 31);
        sViewsWithIds.put(R.id.close_button, 32);
    }
    /**
     * The view in slot 0; its tag is cleared but executeBindings never writes to it.
     */
    @NonNull
    private final android.widget.ScrollView scrollView;
    /**
     * Slot 2; executeBindings sets its visibility from loggedIn, together with rootLayout.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentContainer;
    /**
     * Slot 9; executeBindings sets only its visibility.
     */
    @NonNull
    private final android.widget.TextView profileText;

    /**
     * Maps the inflated tree into an array of 33 entries, slots 0 to 32, before delegating to the
     * private constructor.
     */
    public PersonalPageBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * Local field count 4 reserves registration ids 0 to 3, which executeBindings uses for the
     * four observables. Each argument casts one slot of the bindings array to the view type the
     * base class stores.
     */
    private PersonalPageBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (android.widget.ImageButton) bindings[32]
            , (android.widget.ImageButton) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , null
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.Button) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.Button) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[28]
            );
        // Clears the tags mapBindings used to find these views, so their tag slot no longer holds
        // binding data.
        this.friendsList.setTag(null);
        this.rootLayout.setTag(null);
        this.shareButton.setTag(null);
        this.friendsIcon.setTag(null);
        this.logoutButton.setTag(null);
        this.animationView.setTag(null);
        this.loginMessage.setTag(null);
        // The three views the base class does not hold are cast and stored here, and their tags
        // are cleared the same way.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.contentContainer.setTag(null);
        this.profileText = (android.widget.TextView) bindings[9];
        this.profileText.setTag(null);
        this.loginText.setTag(null);
        this.signInButton.setTag(null);
        this.bottomLayout.setTag(null);
        // Records this binding on the root view so it can be looked up from the view.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x20 and schedules the first
        // full pass.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs, dropping other pending bits. This is enough because 0x20 is in
     * every mask executeBindings tests, so every value is recomputed and every view written.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True from the moment a change is recorded until the executeBindings pass that clears the
     * flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1 is accepted; any other id changes nothing and returns false so the caller
     * can tell the variable does not belong to this layout. For id 1, an object that is not a
     * PersonalPresenter throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.alnolin.legotv.mobile.feature.personal.PersonalPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Does not unregister the old presenter's observables itself; the next executeBindings pass
     * calls updateRegistration with the new presenter's objects, or with null when ViewModel is
     * null, which replaces the earlier ones.
     */
    @Override
    public void setViewModel(@Nullable com.alnolin.legotv.mobile.feature.personal.PersonalPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateRegistration calls in executeBindings: 0 friendsOpen, 1
        // loggedIn, 2 placeholderVisible, 3 friendsEmpty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFriendsOpen((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelLoggedIn((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelPlaceholderVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelFriendsEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // Any other id returns false, so no rebind is requested.
        return false;
    }
    /**
     * fieldId 0 is what an ObservableBoolean reports when its value is set; any other id is
     * ignored and returns false.
     */
    private boolean onChangeViewModelFriendsOpen(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the friendsOpen handler, recording bit 0x2.
     */
    private boolean onChangeViewModelLoggedIn(androidx.databinding.ObservableBoolean ViewModelEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, recording bit 0x4.
     */
    private boolean onChangeViewModelPlaceholderVisible(androidx.databinding.ObservableBoolean ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, recording bit 0x8.
     */
    private boolean onChangeViewModelFriendsEmpty(androidx.databinding.ObservableBoolean ViewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags inside one lock means a change that arrives during the pass
        // sets bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every step of this pass works from the same presenter even if
        // setViewModel runs meanwhile.
        PersonalPresenter viewModel = this.viewModel;
        ObservableBoolean viewModelFriendsOpen;
        boolean viewModelFriendsOpenGet;
        boolean viewModelLoggedInGet;
        int viewModelLoggedInViewVISIBLEViewGONE;
        String loginMessageText;
        FriendsListAdapter friendsListAdapter;
        int viewModelFriendsOpenViewGONEViewVISIBLE;
        int viewModelLoggedInViewGONEViewVISIBLE;
        // 0x3f covers every input bit. When none is set, the defaults in the else branch are used
        // and no derived bit is set, so no view is written.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x3d is every input except loggedIn, because friendsOpen feeds bottomLayout, the animation,
            // friendsList and profileText. A change to loggedIn alone skips this block; the 0x800
            // step below handles it.
            if ((dirtyFlags & 0x3dL) != 0) {
                if (viewModel != null) {
                    viewModelFriendsOpen = viewModel.getFriendsOpen();
                } else {
                    viewModelFriendsOpen = null;
                }
                // Registers the current friendsOpen observable under id 0, replacing any registration
                // from an earlier presenter.
                updateRegistration(0, viewModelFriendsOpen);
                // A null observable reads as false, so with no presenter friendsOpen counts as
                // closed.
                if (viewModelFriendsOpen != null) {
                    viewModelFriendsOpenGet = viewModelFriendsOpen.get();
                } else {
                    viewModelFriendsOpenGet = false;
                }
                // The bits set from here on only steer later branches in this pass. Example: with
                // friendsOpen true and dirty 0x1, both 0x35 and 0x3d match, so 0x80000, 0x800000 and
                // 0x8000000 are set and placeholderVisible and friendsEmpty are read below. With friendsOpen false
                // those reads are skipped.
                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModelFriendsOpenGet) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x35L) != 0) {
                    if (viewModelFriendsOpenGet) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x3dL) != 0) {
                    if (viewModelFriendsOpenGet) {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x4000000L;
                    }
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    // bottomLayout hides while friendsOpen and shows otherwise, including when there
                    // is no view model.
                    viewModelFriendsOpenViewGONEViewVISIBLE = viewModelFriendsOpenGet ? View.GONE : View.VISIBLE;
                } else {
                    viewModelFriendsOpenViewGONEViewVISIBLE = 0;
                }
            } else {
                viewModelFriendsOpen = null;
                viewModelFriendsOpenGet = false;
                viewModelFriendsOpenViewGONEViewVISIBLE = 0;
            }
            // 0x33 includes the friendsOpen bit because the share button needs loggedIn as well as
            // friendsOpen.
            if ((dirtyFlags & 0x33L) != 0) {
                ObservableBoolean viewModelLoggedIn;
                if (viewModel != null) {
                    viewModelLoggedIn = viewModel.getLoggedIn();
                } else {
                    viewModelLoggedIn = null;
                }
                // Registers loggedIn under id 1, matching case 1 in onFieldChange.
                updateRegistration(1, viewModelLoggedIn);
                if (viewModelLoggedIn != null) {
                    viewModelLoggedInGet = viewModelLoggedIn.get();
                } else {
                    viewModelLoggedInGet = false;
                }
                if ((dirtyFlags & 0x33L) != 0) {
                    if (viewModelLoggedInGet) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // 0x32 leaves out the friendsOpen bit: these values are only needed when loggedIn
                // itself, the presenter or a full invalidate changed.
                if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModelLoggedInGet) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    // The two values are always opposite. When loggedIn is true, rootLayout and
                    // contentContainer show and logoutButton, loginText and signInButton hide.
                    // When it is false, the reverse holds.
                    viewModelLoggedInViewVISIBLEViewGONE = viewModelLoggedInGet ? View.VISIBLE : View.GONE;
                    viewModelLoggedInViewGONEViewVISIBLE = viewModelLoggedInGet ? View.GONE : View.VISIBLE;
                    Resources resources;
                    int messageId;
                    // Both branches read resources from loginMessage and differ only in the string
                    // id; a missing presenter counts as logged out and gives the logged-out
                    // message.
                    if (viewModelLoggedInGet) {
                        resources = this.loginMessage.getResources();
                        messageId = R.string.personal_page_logged_in_message;
                    } else {
                        resources = this.loginMessage.getResources();
                        messageId = R.string.personal_page_logged_out_message;
                    }
                    loginMessageText = resources.getString(messageId);
                } else {
                    loginMessageText = null;
                    viewModelLoggedInViewVISIBLEViewGONE = 0;
                    viewModelLoggedInViewGONEViewVISIBLE = 0;
                }
            } else {
                loginMessageText = null;
                viewModelLoggedInGet = false;
                viewModelLoggedInViewVISIBLEViewGONE = 0;
                viewModelLoggedInViewGONEViewVISIBLE = 0;
            }
            // The adapter is fetched only for a new presenter or a full invalidate; with no
            // presenter it is null, and the setAdapter call at the end passes that null on to
            // friendsList.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                friendsListAdapter = viewModel.getFriendsAdapter();
            } else {
                friendsListAdapter = null;
            }
        } else {
            // These defaults never reach a view, because every write below is guarded by a mask
            // made only of bits from 0x3f.
            viewModelFriendsOpen = null;
            viewModelFriendsOpenGet = false;
            loginMessageText = null;
            viewModelFriendsOpenViewGONEViewVISIBLE = 0;
            friendsListAdapter = null;
            viewModelLoggedInGet = false;
            viewModelLoggedInViewVISIBLEViewGONE = 0;
            viewModelLoggedInViewGONEViewVISIBLE = 0;
        }
        // 0x800 means loggedIn is true. Dirty 0x2 alone skipped the friendsOpen block above, so friendsOpen
        // is read here to evaluate loggedIn && friendsOpen for the share button. With loggedIn false the AND
        // is already false and friendsOpen is not needed.
        if ((dirtyFlags & 0x800L) != 0) {
            if (viewModel != null) {
                viewModelFriendsOpen = viewModel.getFriendsOpen();
            }
            // Re-registers id 0 with the friendsOpen observable. With dirty 0x2 alone the three
            // checks below match nothing, since 0x31, 0x35 and 0x3d all lack 0x2, so only the
            // friendsOpen value is carried forward.
            updateRegistration(0, viewModelFriendsOpen);
            if (viewModelFriendsOpen != null) {
                viewModelFriendsOpenGet = viewModelFriendsOpen.get();
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModelFriendsOpenGet) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x35L) != 0) {
                if (viewModelFriendsOpenGet) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x3dL) != 0) {
                if (viewModelFriendsOpenGet) {
                    dirtyFlags |= 0x800000L;
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x4000000L;
                }
            }
        }
        int shareButtonVisibility;
        // Example: dirty 0x2 with loggedIn true and friendsOpen true sets 0x800, the step above
        // reads friendsOpen as true, and shareButton and friendsIcon both become VISIBLE.
        if ((dirtyFlags & 0x33L) != 0) {
            boolean loggedInAndFriendsOpen;
            if (viewModelLoggedInGet) {
                loggedInAndFriendsOpen = viewModelFriendsOpenGet;
            } else {
                loggedInAndFriendsOpen = false;
            }
            if ((dirtyFlags & 0x33L) != 0) {
                if (loggedInAndFriendsOpen) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // shareButton and friendsIcon share this value and are visible only while loggedIn and
            // friendsOpen are both true.
            shareButtonVisibility = loggedInAndFriendsOpen ? View.VISIBLE : View.GONE;
        } else {
            shareButtonVisibility = 0;
        }
        ObservableBoolean viewModelPlaceholderVisible;
        boolean viewModelPlaceholderVisibleGet;
        boolean viewModelPlaceholderVisibleNot;
        // 0x80000 and 0x800000 are set only when friendsOpen is true, so placeholderVisible is read and watched
        // only while friendsOpen.
        if ((dirtyFlags & 0x880000L) != 0) {
            if (viewModel != null) {
                viewModelPlaceholderVisible = viewModel.getPlaceholderVisible();
            } else {
                viewModelPlaceholderVisible = null;
            }
            // Registers placeholderVisible under id 2. While friendsOpen is false this block is
            // skipped, and any id 2 registration from an earlier pass is left in place.
            updateRegistration(2, viewModelPlaceholderVisible);
            if (viewModelPlaceholderVisible != null) {
                viewModelPlaceholderVisibleGet = viewModelPlaceholderVisible.get();
            } else {
                viewModelPlaceholderVisibleGet = false;
            }
            // The negation is taken only under 0x800000, which is set whenever 0x3d matched and
            // friendsOpen is true.
            if ((dirtyFlags & 0x800000L) != 0) {
                viewModelPlaceholderVisibleNot = !viewModelPlaceholderVisibleGet;
            } else {
                viewModelPlaceholderVisibleNot = false;
            }
        } else {
            viewModelPlaceholderVisible = null;
            viewModelPlaceholderVisibleGet = false;
            viewModelPlaceholderVisibleNot = false;
        }
        ObservableBoolean viewModelFriendsEmpty;
        boolean viewModelFriendsEmptyGet;
        // friendsEmpty is likewise read and watched only while friendsOpen is true.
        if ((dirtyFlags & 0x8000000L) != 0) {
            if (viewModel != null) {
                viewModelFriendsEmpty = viewModel.getFriendsEmpty();
            } else {
                viewModelFriendsEmpty = null;
            }
            // Registers friendsEmpty under id 3, matching case 3 in onFieldChange.
            updateRegistration(3, viewModelFriendsEmpty);
            if (viewModelFriendsEmpty != null) {
                viewModelFriendsEmptyGet = viewModelFriendsEmpty.get();
            } else {
                viewModelFriendsEmptyGet = false;
            }
        } else {
            viewModelFriendsEmpty = null;
            viewModelFriendsEmptyGet = false;
        }
        int animationViewVisibility;
        // Example: friendsOpen true and placeholderVisible true give VISIBLE; friendsOpen false
        // gives GONE without placeholderVisible having been read.
        if ((dirtyFlags & 0x35L) != 0) {
            boolean viewModelFriendsOpenAndPlaceholderVisible;
            if (viewModelFriendsOpenGet) {
                viewModelFriendsOpenAndPlaceholderVisible = viewModelPlaceholderVisibleGet;
            } else {
                viewModelFriendsOpenAndPlaceholderVisible = false;
            }
            if ((dirtyFlags & 0x35L) != 0) {
                if (viewModelFriendsOpenAndPlaceholderVisible) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
            // The animation shows only while friendsOpen and placeholderVisible are both true.
            animationViewVisibility = viewModelFriendsOpenAndPlaceholderVisible ? View.VISIBLE : View.GONE;
        } else {
            animationViewVisibility = 0;
        }
        boolean viewModelFriendsOpenAndPlaceholderVisibleNot;
        boolean viewModelFriendsOpenAndFriendsEmpty;
        // Forms friendsOpen && !placeholderVisible and friendsOpen && friendsEmpty; 0x80 and
        // 0x80000000 mark the true cases and select which observable is read again next.
        if ((dirtyFlags & 0x3dL) != 0) {
            if (viewModelFriendsOpenGet) {
                viewModelFriendsOpenAndPlaceholderVisibleNot = viewModelPlaceholderVisibleNot;
            } else {
                viewModelFriendsOpenAndPlaceholderVisibleNot = false;
            }
            if (viewModelFriendsOpenGet) {
                viewModelFriendsOpenAndFriendsEmpty = viewModelFriendsEmptyGet;
            } else {
                viewModelFriendsOpenAndFriendsEmpty = false;
            }
            if ((dirtyFlags & 0x3dL) != 0) {
                if (viewModelFriendsOpenAndPlaceholderVisibleNot) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3dL) != 0) {
                if (viewModelFriendsOpenAndFriendsEmpty) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
        } else {
            viewModelFriendsOpenAndFriendsEmpty = false;
            viewModelFriendsOpenAndPlaceholderVisibleNot = false;
        }
        // 0x80000000 marks friendsOpen && friendsEmpty. placeholderVisible is re-read here so profileText can use its
        // negation.
        if ((dirtyFlags & 0x80000000L) != 0) {
            if (viewModel != null) {
                viewModelPlaceholderVisible = viewModel.getPlaceholderVisible();
            }
            updateRegistration(2, viewModelPlaceholderVisible);
            // With no placeholderVisible observable this yields true, since viewModelPlaceholderVisibleGet is then false.
            viewModelPlaceholderVisibleNot = viewModelPlaceholderVisible != null ? !viewModelPlaceholderVisible.get() : !viewModelPlaceholderVisibleGet;
        }
        boolean viewModelFriendsEmptyNot;
        // 0x80 marks friendsOpen && !placeholderVisible; friendsEmpty is read again here so
        // friendsList can use its negation.
        if ((dirtyFlags & 0x80L) != 0) {
            if (viewModel != null) {
                viewModelFriendsEmpty = viewModel.getFriendsEmpty();
            }
            updateRegistration(3, viewModelFriendsEmpty);
            viewModelFriendsEmptyNot = viewModelFriendsEmpty != null ? !viewModelFriendsEmpty.get() : !viewModelFriendsEmptyGet;
        } else {
            viewModelFriendsEmptyNot = false;
        }
        int friendsListVisibility;
        int profileTextVisibility;
        // Net result: friendsList shows only when friendsOpen is true and placeholderVisible and friendsEmpty are both
        // false. profileText shows only when friendsOpen and friendsEmpty are true and placeholderVisible is false.
        // Every other state hides both.
        if ((dirtyFlags & 0x3dL) != 0) {
            // Example: friendsOpen true, placeholderVisible false, friendsEmpty false. 0x80 was
            // set, so friendsEmptyNot is true and friendsList is VISIBLE, while
            // friendsOpenAndFriendsEmpty is false, so placeholderVisibleNot is forced false and
            // profileText is GONE.
            if (!viewModelFriendsOpenAndPlaceholderVisibleNot) {
                viewModelFriendsEmptyNot = false;
            }
            if (!viewModelFriendsOpenAndFriendsEmpty) {
                viewModelPlaceholderVisibleNot = false;
            }
            if ((dirtyFlags & 0x3dL) != 0) {
                if (viewModelFriendsEmptyNot) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0x3dL) != 0) {
                if (viewModelPlaceholderVisibleNot) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            friendsListVisibility = viewModelFriendsEmptyNot ? View.VISIBLE : View.GONE;
            profileTextVisibility = viewModelPlaceholderVisibleNot ? View.VISIBLE : View.GONE;
        } else {
            friendsListVisibility = 0;
            profileTextVisibility = 0;
        }
        // Both views are written together from the two results just computed.
        if ((dirtyFlags & 0x3dL) != 0) {
            this.friendsList.setVisibility(friendsListVisibility);
            this.profileText.setVisibility(profileTextVisibility);
        }
        // Runs only for a new presenter or a full invalidate, so changes to the four observables
        // never replace the adapter.
        if ((dirtyFlags & 0x30L) != 0) {
            this.friendsList.setAdapter(friendsListAdapter);
        }
        // Every write here depends only on loggedIn; loginMessage gets the string resolved above.
        if ((dirtyFlags & 0x32L) != 0) {
            this.rootLayout.setVisibility(viewModelLoggedInViewVISIBLEViewGONE);
            this.logoutButton.setVisibility(viewModelLoggedInViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.loginMessage, loginMessageText);
            this.contentContainer.setVisibility(viewModelLoggedInViewVISIBLEViewGONE);
            this.loginText.setVisibility(viewModelLoggedInViewGONEViewVISIBLE);
            this.signInButton.setVisibility(viewModelLoggedInViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            this.shareButton.setVisibility(shareButtonVisibility);
            this.friendsIcon.setVisibility(shareButtonVisibility);
        }
        // Runs when friendsOpen or placeholderVisible changed, not when only loggedIn or
        // friendsEmpty did.
        if ((dirtyFlags & 0x35L) != 0) {
            this.animationView.setVisibility(animationViewVisibility);
        }
        // Runs only for a friendsOpen change, a new presenter or a full invalidate.
        if ((dirtyFlags & 0x31L) != 0) {
            this.bottomLayout.setVisibility(viewModelFriendsOpenViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
