/*
 * Drives manual testing of account login, registration, token refresh, upgrade, logout and
 * permission checks. onCreate greys out the buttons that need a login and shows the spinner. Click
 * handlers are attached only once the ready state reports true. Each button shows the spinner and
 * starts an operation. Outcomes come back through the AccountListener callbacks, which only show
 * toasts. onResultEnd and onFailure hide the spinner, and onResultEnd also refreshes the button
 * states. The activity registers with AccountListeners in onCreate and unregisters in onDestroy.
 */
package com.alnolin.legotv.mobile.feature.authtest;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import com.alnolin.legotv.mobile.R;
import com.alnolin.legotv.mobile.account.AccountAction;
import com.alnolin.legotv.mobile.account.AccountListener;
import com.alnolin.legotv.mobile.account.AccountListeners;
import com.alnolin.legotv.mobile.account.AccountState;
import com.alnolin.legotv.mobile.account.LegoIdExtensionKt;
import com.alnolin.legotv.mobile.feature.shared.LegoIdBaseActivity;
import com.alnolin.sdk.legoid.FailureCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Activity used to test various parts of the authentication.
 */
public final class AuthTestActivity extends LegoIdBaseActivity implements AccountListener, FailureCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.alnolin.legotv.R.layout.activity_auth_test);
        // setContentView must come first; otherwise findViewCached returns null and the button
        // casts inside refreshButtonStates fail on the first setEnabled call.
        refreshButtonStates();
        showLoadingIndicator();
        // While ready is false, the spinner stays visible and no button has a click handler. Each
        // true value calls setupListeners again, which just replaces the previous handlers.
        LegoIdExtensionKt.observeLegoIdReadyState(this, new Function1<Boolean, Unit>() {
            public final void onReady(boolean ready) {
                if (ready) {
                    setupListeners();
                }
            }


            @Override
            public Unit invoke(Boolean ready) {
                onReady(ready);
                return Unit.INSTANCE;
            }

        });
        LegoIdExtensionKt.observeLegoIdUser(this, new Function1<AccountState, Unit>() {
            public final void onAccountLoaded(AccountState accountState) {
                // A null account state is logged as the text "null" instead of a name, and the
                // buttons are still refreshed.
                Log.d(AuthTestActivity.class.getSimpleName(), "The users nickname is: " + (accountState != null ? accountState.getName() : null));
                refreshButtonStates();
            }


            @Override
            public Unit invoke(AccountState accountState) {
                onAccountLoaded(accountState);
                return Unit.INSTANCE;
            }

        });
        // Registration is paired with the removal in onDestroy so the listener list does not keep
        // this activity after it is destroyed.
        AccountListeners.Companion.addListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AccountListeners.Companion.removeListener(this);
    }

    private void setupListeners() {
        // Hiding the spinner here ends the loading state shown in onCreate, because the buttons
        // only become usable at this point.
        hideLoading();
        Button loginButton = (Button) findViewCached(R.id.activity_auth_test_login_btn);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                showLoadingIndicator();
                LegoIdExtensionKt.presentLegoIdLogin(AuthTestActivity.this);
            }
        });
        Button refreshButton = (Button) findViewCached(R.id.activity_auth_test_refresh_btn);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                showLoadingIndicator();
                LegoIdExtensionKt.refreshLegoIdAccessToken(AuthTestActivity.this);
            }
        });
        Button registerFullButton = (Button) findViewCached(R.id.activity_auth_test_register_full_btn);
        registerFullButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                showLoadingIndicator();
                LegoIdExtensionKt.presentRegisterFullLegoIdAccount(AuthTestActivity.this);
            }
        });
        Button registerAnonymousButton = (Button) findViewCached(R.id.activity_auth_test_register_anonymous_btn);
        registerAnonymousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                showLoadingIndicator();
                LegoIdExtensionKt.presentRegisterAnonymousLegoIdAccount(AuthTestActivity.this);
            }
        });
        Button upgradeButton = (Button) findViewCached(R.id.activity_auth_test_upgrade_btn);
        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                showLoadingIndicator();
                AuthTestActivity activity = AuthTestActivity.this;
                // The activity is passed twice, as the context and as the FailureCallback, so
                // upgrade errors arrive in onFailure.
                LegoIdExtensionKt.presentUpgradeLegoIdAccount(activity, activity);
            }
        });
        Button logoutButton = (Button) findViewCached(R.id.activity_auth_test_logout_btn);
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                showLoadingIndicator();
                LegoIdExtensionKt.logoutOfLegoId(AuthTestActivity.this);
            }
        });
        Button claimTestButton = (Button) findViewCached(R.id.activity_auth_test_test_claim_btn);
        claimTestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Reads the current live data value synchronously, which is why no spinner is
                // shown. With no account state loaded yet, the click does nothing.
                AccountState accountState = (AccountState) LegoIdExtensionKt.getLegoIdUserLiveData(AuthTestActivity.this).getValue();
                if (accountState != null) {
                    boolean canUpload = accountState.hasPermission(AccountAction.UploadMedia);
                    showToast("Can upload: " + canUpload);
                }
            }
        });
    }

    /**
     * This callback and those that follow only toast their own name; the spinner is hidden in
     * onResultEnd or onFailure, not here.
     */
    @Override
    public void onLoginSuccess(Context context) {
        showToast("onLoginSuccess");
    }

    @Override
    public void onLoginFailed(Context context) {
        showToast("onLoginFailed");
    }

    @Override
    public void onLoginCancelled(Context context) {
        showToast("onLoginCancelled");
    }

    @Override
    public void onRegisterAnonymousAccountSuccess(Context context) {
        showToast("onRegisterAnonymousAccountSuccess");
    }

    @Override
    public void onRegisterAnonymousAccountFailed(Context context) {
        showToast("onRegisterAnonymousAccountFailed");
    }

    @Override
    public void onRegisterAnonymousAccountCancelled(Context context) {
        showToast("onRegisterAnonymousAccountCancelled");
    }

    @Override
    public void onRegisterFullAccountSuccess(Context context) {
        showToast("onRegisterFullAccountSuccess");
    }

    @Override
    public void onRegisterFullAccountFailed(Context context) {
        showToast("onRegisterFullAccountFailed");
    }

    @Override
    public void onRegisterFullAccountCancelled(Context context) {
        showToast("onRegisterFullAccountCancelled");
    }

    @Override
    public void onUpgradeAccountSuccess(Context context) {
        showToast("onUpgradeAccountSuccess");
    }

    @Override
    public void onUpgradeAccountFailed(Context context) {
        showToast("onUpgradeAccountFailed");
    }

    @Override
    public void onUpgradeAccountCancelled(Context context) {
        showToast("onUpgradeAccountCancelled");
    }

    @Override
    public void onRefreshTokenSuccess(Context context) {
        showToast("onRefreshTokenSuccess");
    }

    @Override
    public void onRefreshTokenFailed(Context context) {
        showToast("onRefreshTokenFailed");
    }

    @Override
    public void onRefreshTokenCancelled(Context context) {
        showToast("onRefreshTokenCancelled");
    }

    @Override
    public void onLogoutSuccess(Context context) {
        showToast("onLogoutSuccess");
    }

    private void showToast(String string) {
        Toast.makeText(this, string, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResultEnd(Context context) {
        // Re-evaluating the buttons here reflects a login or logout that just finished.
        hideLoading();
        refreshButtonStates();
    }

    /** Enables the buttons that need a logged-in user only while one is logged in. */
    private void refreshButtonStates() {
        // Covers the logout, refresh, fetch and upgrade buttons. For example, when logged out each
        // gets enabled=false and alpha 0.3, and when logged in enabled=true and alpha 1.0.
        List buttons = CollectionsKt.listOf((Object[]) new Button[]{(Button) findViewCached(R.id.activity_auth_test_logout_btn), (Button) findViewCached(R.id.activity_auth_test_refresh_btn), (Button) findViewCached(R.id.activity_auth_test_fetch_btn), (Button) findViewCached(R.id.activity_auth_test_upgrade_btn)});
        Iterator it = buttons.iterator();
        while (it.hasNext()) {
            Button button = (Button) it.next();
            button.setEnabled(LegoIdExtensionKt.isLoggedIntoLegoId(this));
            button.setAlpha(LegoIdExtensionKt.isLoggedIntoLegoId(this) ? 1.0f : 0.3f);
        }
    }

    private void showLoadingIndicator() {
        ProgressBar loading = (ProgressBar) findViewCached(R.id.activity_auth_test_loading);
        loading.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        ProgressBar loading = (ProgressBar) findViewCached(R.id.activity_auth_test_loading);
        loading.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Object error) {
        hideLoading();
        Toast.makeText(this, "Failed to get OneTimeToken: " + error, Toast.LENGTH_LONG).show();
    }

    private HashMap viewCache3;

    /**
     * Works like LauncherActivity's lookup: ids are cached in a lazily created map, and a null
     * result is looked up again on the next call.
     */
    public View findViewCached(int i) {
        if (viewCache3 == null) {
            viewCache3 = new HashMap();
        }
        View view = (View) viewCache3.get(i);
        if (view == null) {
            View view2 = findViewById(i);
            viewCache3.put(i, view2);
            view = view2;
        }
        return view;
    }

}
