/*
 * Binds the personal page views to a PersonalPresenter: it locates the views once, records changed
 * inputs in a bit mask, and recomputes only the affected visibilities, text and adapter in
 * executeBindings. The inputs are the presenter and four ObservableBoolean values read from it.
 * Each value is registered in a numbered slot, so its changes come back through onFieldChange, set
 * a dirty bit and lead to another pass. setViewModel or invalidateAll starts the cycle, and
 * executeBindings takes and clears the mask under the object's lock; higher bits set during a pass
 * record which branch a value took and decide whether further values must be read.
 */
package com.alnolin.legotv.mobile;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.feature.friends.FriendsListAdapter;
import com.alnolin.legotv.mobile.feature.personal.PersonalPresenter;

public class PersonalPageBindingImpl extends PersonalPageBinding {
    /**
     * No included layouts, so mapBindings locates plain views only.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their index in the array from mapBindings; the views that executeBindings
     * changes sit at indexes 1 to 13, and the root scroll view at 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Hidden by executeBindings while the friends list is open, shown otherwise.
     */
    private final ConstraintLayout guestLayout;
    // Bits 0-3: observed fields, bit 4: view model, bit 5: full rebind.
    private long mDirtyFlags = -1;
    /**
     * Shown only when the friends list is open, finished loading and empty.
     */
    private final TextView emptyText;
    private final ScrollView scrollView;

    static {
        sViewsWithIds.put(R.id.avatar_img, 14);
        sViewsWithIds.put(R.id.logout_container, 15);
        sViewsWithIds.put(R.id.cardview, 16);
        sViewsWithIds.put(R.id.small_layout, 17);
        sViewsWithIds.put(R.id.small_lego_logo_img, 18);
        sViewsWithIds.put(R.id.small_lego_id_img, 19);
        sViewsWithIds.put(R.id.personal_img_friends, 20);
        sViewsWithIds.put(R.id.guideline_50, 21);
        sViewsWithIds.put(R.id.lego_logo_img, 22);
        sViewsWithIds.put(R.id.lego_id_img, 23);
        sViewsWithIds.put(R.id.personal_img, 24);
        sViewsWithIds.put(R.id.welcome_text, 25);
        sViewsWithIds.put(R.id.friends_button, 26);
        sViewsWithIds.put(R.id.friends_text, 27);
        sViewsWithIds.put(R.id.friends_list_shadow, 28);
        sViewsWithIds.put(R.id.close_button, 29);
    }

    public PersonalPageBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Requests an array of 30 slots, one for each index used in sViewsWithIds and in the
        // private constructor; the array is then unpacked by position.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 30, sIncludes, sViewsWithIds));
    }

    private PersonalPageBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The 4 is the number of observable slots used with updateRegistration (0 to 3);
        // guidelineStart, guidelineEnd, guidelineTop and bottomLayout receive null, so those base
        // fields are always null here.
        super(bindingComponent, view, 4, (ImageView) objects[14], (CardView) objects[16], (ImageButton) objects[29], (ImageButton) objects[26],
                (RecyclerView) objects[9], (ConstraintLayout) objects[8], (ImageButton) objects[13], (ImageView) objects[28],
                (ImageView) objects[12], (TextView) objects[27], null, (Guideline) objects[21], null, null, (ImageView) objects[23],
                (ImageView) objects[22], (Button) objects[6], (LinearLayout) objects[15], (TextView) objects[3],
                (LottieAnimationView) objects[11], (TextView) objects[5], (TextView) objects[2], (TextView) objects[1], (ImageView) objects[24],
                (ImageView) objects[20], (Button) objects[7], (ConstraintLayout) objects[17], (ImageView) objects[19], (ImageView) objects[18],
                null, (TextView) objects[25]);
        // Clears the tags that mapBindings used to find each bound view, so they do not remain on
        // the views.
        this.friendsList.setTag(null);
        this.rootLayout.setTag(null);
        this.shareButton.setTag(null);
        this.friendsIcon.setTag(null);
        this.logoutButton.setTag(null);
        this.nameText.setTag(null);
        this.animationView.setTag(null);
        this.loginMessage.setTag(null);
        this.scrollView = (ScrollView) objects[0];
        this.scrollView.setTag(null);
        this.emptyText = (TextView) objects[10];
        this.emptyText.setTag(null);
        this.guestLayout = (ConstraintLayout) objects[4];
        this.guestLayout.setTag(null);
        this.registerText.setTag(null);
        this.loginText.setTag(null);
        this.signInButton.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(view);
        // Sets every bound view on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask rather than OR-ing into it; the full-rebind bit alone is enough
            // because every mask executeBindings tests includes 32.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the writers use, so a bit set on another thread is seen.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted; any other id returns false so the caller knows
        // it was ignored.
        if (1 == variableId) {
            setViewModel((PersonalPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PersonalPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 makes the next pass re-read all four observables and the adapter from the new
            // presenter, since every input mask includes it.
            this.mDirtyFlags |= 16;
        }
        // Tells listeners on this binding that variable 1 changed before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, whatever the handler is called:
        // slot 0 holds getFriendsOpen(), 2 holds getPlaceholderVisible() and 3 holds getFriendsEmpty().
        switch (localFieldId) {
            case 0:
                return onChangeUserState((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeLoginState((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeFriendsState((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeGuestState((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeUserState(ObservableBoolean field, int fieldId) {
        // An ObservableBoolean reports every change with field id 0; returning true tells the base
        // class a rebind is needed, and the other three handlers follow the same pattern.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 marks the friends-open value as changed.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeLoginState(ObservableBoolean field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 marks the logged-in value as changed.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeFriendsState(ObservableBoolean field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 4 marks the placeholder value as changed.
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeGuestState(ObservableBoolean field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 8 marks the friends-empty value as changed.
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen in one locked step, so a change arriving during the pass sets
        // a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PersonalPresenter viewModel = this.viewModel;
        ObservableBoolean friendsOpenState;
        boolean friendsOpen;
        boolean loggedIn;
        int userLoginVisibility;
        String logInMessage;
        FriendsListAdapter adapter;
        int guestLayoutVisibility;
        int guestVisibility;
        if ((dirtyFlags & 63) != 0) {
            // 61 is every input bit except logged-in, because friends-open feeds the guest layout,
            // loading, list and empty-text values, none of which depend on login.
            if ((dirtyFlags & 61) != 0) {
                if (viewModel != null) {
                    friendsOpenState = viewModel.getFriendsOpen();
                } else {
                    friendsOpenState = null;
                }
                // Registers a listener on this observable in slot 0 in place of the previous one;
                // null drops the listener when the presenter is absent.
                updateRegistration(0, friendsOpenState);
                if (friendsOpenState != null) {
                    friendsOpen = friendsOpenState.get();
                } else {
                    friendsOpen = false;
                }
                // Each pair of high bits records which way friends-open went for one group of
                // views; 8388608 and 134217728 are tested later to decide whether the placeholder
                // and empty values must be read.
                if ((dirtyFlags & 49) != 0) {
                    if (friendsOpen) {
                        dirtyFlags |= 8192;
                    } else {
                        dirtyFlags |= 4096;
                    }
                }
                if ((dirtyFlags & 53) != 0) {
                    if (friendsOpen) {
                        dirtyFlags |= 524288;
                    } else {
                        dirtyFlags |= 262144;
                    }
                }
                if ((dirtyFlags & 61) != 0) {
                    if (friendsOpen) {
                        dirtyFlags = (dirtyFlags | 8388608) | 134217728;
                    } else {
                        dirtyFlags = (dirtyFlags | 4194304) | 67108864;
                    }
                }
                // Guest layout is GONE (8) while the friends list is open and VISIBLE (0)
                // otherwise.
                if ((dirtyFlags & 49) != 0) {
                    if (friendsOpen) {
                        guestLayoutVisibility = 8;
                    } else {
                        guestLayoutVisibility = 0;
                    }
                } else {
                    guestLayoutVisibility = 0;
                }
            } else {
                friendsOpenState = null;
                friendsOpen = false;
                guestLayoutVisibility = 0;
            }
            // 51 includes friends-open as well as logged-in because the share visibility uses
            // both, so login is read when either changes.
            long loginDirty = dirtyFlags & 51;
            if (loginDirty != 0) {
                ObservableBoolean loggedInState;
                if (viewModel != null) {
                    loggedInState = viewModel.getLoggedIn();
                } else {
                    loggedInState = null;
                }
                updateRegistration(1, loggedInState);
                if (loggedInState != null) {
                    loggedIn = loggedInState.get();
                } else {
                    loggedIn = false;
                }
                // Bit 2048 records a true login and triggers a friends-open read below, which the
                // first block skips when only the login bit is dirty.
                if (loginDirty != 0) {
                    if (loggedIn) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
                if ((dirtyFlags & 50) != 0) {
                    if (loggedIn) {
                        dirtyFlags = dirtyFlags | 32768 | 131072 | 33554432;
                    } else {
                        dirtyFlags = dirtyFlags | 16384 | 65536 | 16777216;
                    }
                }
                // loggedIn true gives userLoginVisibility 0, guestVisibility 8 and the logged-in
                // message; false gives the reverse and the logged-out message.
                if ((dirtyFlags & 50) != 0) {
                    if (loggedIn) {
                        userLoginVisibility = 0;
                    } else {
                        userLoginVisibility = 8;
                    }
                    if (loggedIn) {
                        guestVisibility = 8;
                    } else {
                        guestVisibility = 0;
                    }
                    Resources resources;
                    int messageId;
                    if (loggedIn) {
                        resources = this.loginMessage.getResources();
                        messageId = R.string.personal_page_logged_in_message;
                    } else {
                        resources = this.loginMessage.getResources();
                        messageId = R.string.personal_page_logged_out_message;
                    }
                    logInMessage = resources.getString(messageId);
                } else {
                    logInMessage = null;
                    userLoginVisibility = 0;
                    guestVisibility = 0;
                }
            } else {
                logInMessage = null;
                loggedIn = false;
                userLoginVisibility = 0;
                guestVisibility = 0;
            }
            // The adapter is fetched only for a presenter change or a full rebind; a null
            // presenter yields a null adapter.
            if ((dirtyFlags & 48) != 0 && viewModel != null) {
                adapter = viewModel.getFriendsAdapter();
            } else {
                adapter = null;
            }
        } else {
            friendsOpenState = null;
            friendsOpen = false;
            logInMessage = null;
            guestLayoutVisibility = 0;
            adapter = null;
            loggedIn = false;
            userLoginVisibility = 0;
            guestVisibility = 0;
        }
        // For example, a snapshot of 2 with loggedIn true skips the first friends-open read (2 &
        // 61 is 0), so friends-open is read and registered here before the share value uses it.
        if ((dirtyFlags & 2048) != 0) {
            if (viewModel != null) {
                friendsOpenState = viewModel.getFriendsOpen();
            }
            updateRegistration(0, friendsOpenState);
            if (friendsOpenState != null) {
                friendsOpen = friendsOpenState.get();
            }
            if ((dirtyFlags & 49) != 0) {
                if (friendsOpen) {
                    dirtyFlags |= 8192;
                } else {
                    dirtyFlags |= 4096;
                }
            }
            if ((dirtyFlags & 53) != 0) {
                if (friendsOpen) {
                    dirtyFlags |= 524288;
                } else {
                    dirtyFlags |= 262144;
                }
            }
            if ((dirtyFlags & 61) != 0) {
                if (friendsOpen) {
                    dirtyFlags = (dirtyFlags | 8388608) | 134217728;
                } else {
                    dirtyFlags = (dirtyFlags | 4194304) | 67108864;
                }
            }
        }
        // Share button and friends icon are VISIBLE only when logged in and the list is open;
        // loggedIn true with friendsOpen false gives 8.
        long shareDirty = dirtyFlags & 51;
        int share;
        if (shareDirty != 0) {
            boolean showShare;
            if (loggedIn) {
                showShare = friendsOpen;
            } else {
                showShare = false;
            }
            if (shareDirty != 0) {
                if (showShare) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            if (showShare) {
                share = 0;
            } else {
                share = 8;
            }
        } else {
            share = 0;
        }
        ObservableBoolean loadingState;
        boolean loading;
        boolean notLoading;
        // 8912896 is 8388608 plus 524288, the two bits set when friends-open is true, so the
        // placeholder value is read and observed in slot 2 only while the list is open.
        if ((dirtyFlags & 8912896) != 0) {
            if (viewModel != null) {
                loadingState = viewModel.getPlaceholderVisible();
            } else {
                loadingState = null;
            }
            updateRegistration(2, loadingState);
            if (loadingState != null) {
                loading = loadingState.get();
            } else {
                loading = false;
            }
            if ((dirtyFlags & 8388608) != 0) {
                notLoading = !loading;
            } else {
                notLoading = false;
            }
        } else {
            loadingState = null;
            loading = false;
            notLoading = false;
        }
        boolean friendsEmpty;
        ObservableBoolean friendsEmptyState;
        // This bit is set only when friends-open is true under mask 61, so the empty value is read
        // and observed in slot 3 only then.
        if ((dirtyFlags & 134217728) != 0) {
            if (viewModel != null) {
                friendsEmptyState = viewModel.getFriendsEmpty();
            } else {
                friendsEmptyState = null;
            }
            updateRegistration(3, friendsEmptyState);
            if (friendsEmptyState != null) {
                friendsEmpty = friendsEmptyState.get();
            } else {
                friendsEmpty = false;
            }
        } else {
            friendsEmptyState = null;
            friendsEmpty = false;
        }
        long loadingDirty = dirtyFlags & 53;
        int loadingVisibility;
        // The loading animation is VISIBLE only while the list is open and the placeholder is
        // true; either being false hides it.
        if (loadingDirty != 0) {
            boolean showLoading;
            if (friendsOpen) {
                showLoading = loading;
            } else {
                showLoading = false;
            }
            if (loadingDirty != 0) {
                if (showLoading) {
                    dirtyFlags |= 8589934592L;
                } else {
                    dirtyFlags |= 4294967296L;
                }
            }
            loadingVisibility = showLoading ? 0 : 8;
        } else {
            loadingVisibility = 0;
        }
        long friendsDirty = dirtyFlags & 61;
        boolean friendsLoaded;
        boolean emptyCandidate;
        if (friendsDirty != 0) {
            // friendsLoaded means open and not loading, and emptyCandidate means open and empty;
            // each is narrowed further by the other value below.
            if (friendsOpen) {
                friendsLoaded = notLoading;
            } else {
                friendsLoaded = false;
            }
            if (friendsOpen) {
                emptyCandidate = friendsEmpty;
            } else {
                emptyCandidate = false;
            }
            if (friendsDirty != 0) {
                if (friendsLoaded) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if ((dirtyFlags & 61) != 0) {
                if (emptyCandidate) {
                    dirtyFlags |= 2147483648L;
                } else {
                    dirtyFlags |= 1073741824;
                }
            }
        } else {
            emptyCandidate = false;
            friendsLoaded = false;
        }
        // With emptyCandidate true the empty text also needs the placeholder, so it is read again
        // and notLoading recomputed; an absent observable falls back to the earlier loading value.
        if ((dirtyFlags & 2147483648L) != 0) {
            if (viewModel != null) {
                loadingState = viewModel.getPlaceholderVisible();
            }
            updateRegistration(2, loadingState);
            notLoading = loadingState != null ? !loadingState.get() : !loading;
        }
        boolean showList;
        // Bit 128 (friendsLoaded true) reads the empty value so the list shows only when it is not
        // empty.
        if ((dirtyFlags & 128) != 0) {
            if (viewModel != null) {
                friendsEmptyState = viewModel.getFriendsEmpty();
            }
            updateRegistration(3, friendsEmptyState);
            showList = friendsEmptyState != null ? !friendsEmptyState.get() : !friendsEmpty;
        } else {
            showList = false;
        }
        long visibilityDirty = dirtyFlags & 61;
        int contentLayoutVisibility;
        int loginLayoutVisibility;
        // friendsList ends VISIBLE when open, not loading and not empty, and emptyText when open,
        // not loading and empty; open with loading false and empty true gives 8 and 0, and while
        // loading both get 8.
        if (visibilityDirty != 0) {
            if (!friendsLoaded) {
                showList = false;
            }
            if (!emptyCandidate) {
                notLoading = false;
            }
            if (visibilityDirty != 0) {
                if (showList) {
                    dirtyFlags |= 536870912;
                } else {
                    dirtyFlags |= 268435456;
                }
            }
            if ((dirtyFlags & 61) != 0) {
                if (notLoading) {
                    dirtyFlags |= 2097152;
                } else {
                    dirtyFlags |= 1048576;
                }
            }
            contentLayoutVisibility = showList ? 0 : 8;
            loginLayoutVisibility = notLoading ? 0 : 8;
        } else {
            contentLayoutVisibility = 0;
            loginLayoutVisibility = 0;
        }
        // Each view is written only when its input mask was hit, so an unrelated change leaves it
        // untouched.
        if ((dirtyFlags & 61) != 0) {
            this.friendsList.setVisibility(contentLayoutVisibility);
            this.emptyText.setVisibility(loginLayoutVisibility);
        }
        if ((dirtyFlags & 48) != 0) {
            this.friendsList.setAdapter(adapter);
        }
        // rootLayout, nameText and registerText follow userLoginVisibility while logoutButton,
        // loginText and signInButton follow guestVisibility, so exactly one group is visible.
        if ((dirtyFlags & 50) != 0) {
            this.rootLayout.setVisibility(userLoginVisibility);
            this.logoutButton.setVisibility(guestVisibility);
            this.nameText.setVisibility(userLoginVisibility);
            TextViewBindingAdapter.setText(this.loginMessage, logInMessage);
            this.registerText.setVisibility(userLoginVisibility);
            this.loginText.setVisibility(guestVisibility);
            this.signInButton.setVisibility(guestVisibility);
        }
        if ((dirtyFlags & 51) != 0) {
            this.shareButton.setVisibility(share);
            this.friendsIcon.setVisibility(share);
        }
        if ((dirtyFlags & 53) != 0) {
            this.animationView.setVisibility(loadingVisibility);
        }
        // Written only when friends-open, the presenter or a full rebind is dirty.
        if ((dirtyFlags & 49) != 0) {
            this.guestLayout.setVisibility(guestLayoutVisibility);
        }
    }
}
