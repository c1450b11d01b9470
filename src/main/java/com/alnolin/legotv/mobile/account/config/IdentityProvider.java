/*
 * Sets up the identity manager when constructed and exposes its results as LiveData. The
 * constructor builds the LegoIdConfiguration from the core configuration, initializes the shared
 * LegoIdManager.INSTANCE, requests a presenter and registers itself as the user listener.
 * Presenters arrive through initPresenter's callbacks into presenterLiveData. Each UserEvent
 * passed to onEvent becomes a new AccountState in userLiveData, and getAccessToken reads the
 * current token from AuthStateManager.
 */
package com.alnolin.legotv.mobile.account.config;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.LEGOTVApplication;
import com.alnolin.legotv.mobile.account.AccountState;
import com.alnolin.sdk.core.ConfigManager;
import com.alnolin.sdk.core.config.Configuration2;
import com.alnolin.sdk.legoid.Event;
import com.alnolin.sdk.legoid.EventListener;
import com.alnolin.sdk.legoid.AuthStateManager;
import com.alnolin.sdk.legoid.Environment2;
import com.alnolin.sdk.legoid.LegoIdConfiguration;
import com.alnolin.sdk.legoid.LegoIdException;
import com.alnolin.sdk.legoid.LegoIdManager;
import com.alnolin.sdk.legoid.LegoIdPresenter;
import com.alnolin.sdk.legoid.LegoIdUser;
import com.alnolin.sdk.legoid.Logger;
import com.alnolin.sdk.legoid.UserEvent;

public final class IdentityProvider implements EventListener {
    private final LEGOTVApplication application;
    /**
     * Stays null until the manager's presenter callback posts a value. initPresenter treats that
     * null as its signal to request a presenter.
     */
    private final MutableLiveData<LegoIdPresenter> presenterLiveData;
    /**
     * Has no value until the first UserEvent arrives; each later event replaces it.
     */
    private final MutableLiveData<AccountState> userLiveData;

    public IdentityProvider(LEGOTVApplication application) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        this.application = application;
        this.presenterLiveData = new MutableLiveData<>();
        this.userLiveData = new MutableLiveData<>();
        // openid, profile and offline_access are standard OpenID Connect scopes; ott is passed
        // along as given.
        String[] scopes = {"openid", "profile", "offline_access", "ott"};
        Configuration2 coreConfiguration = ConfigManager.getConfig();
        Intrinsics.checkExpressionValueIsNotNull((Object) coreConfiguration, "LEGOSDK.getLEGOCoreConfiguration()");
        // Built with forceLogin true and testMode false. toConfiguration throws
        // IllegalStateException when the endpoint configuration is missing or malformed, and that
        // exception aborts this constructor.
        LegoIdConfiguration identityConfig = new IdentityClientConfig("YOUR_CLIENT_ID", true, false, coreConfiguration).toConfiguration();
        Environment2 environment = Environment2.LIVE;
        // Falls back to LIVE unless the compared string equals qa or dev.
        Environment2 selectedEnvironment = Intrinsics.areEqual((Object) "", (Object) "qa") ? Environment2.QA : Intrinsics.areEqual((Object) "", (Object) "dev") ? Environment2.DEV : environment;
        Logger logger = Logger.Companion.getDefault();
        LegoIdManager manager = LegoIdManager.INSTANCE;
        LEGOTVApplication app = this.application;
        Application androidApplication = app;
        // The redirect scheme and host come from string resources rather than from the core
        // configuration.
        String redirectScheme = app.getString(R.string.LEGO_ID_REDIRECT_SCHEME);
        Intrinsics.checkExpressionValueIsNotNull((Object) redirectScheme, "application.getString(LEGO_ID_REDIRECT_SCHEME)");
        String redirectHost = this.application.getString(R.string.LEGO_ID_REDIRECT_HOST);
        Intrinsics.checkExpressionValueIsNotNull((Object) redirectHost, "application.getString(LEGO_ID_REDIRECT_HOST)");
        // The manager is initialized before initPresenter and setUserListener below, which both go
        // through the same LegoIdManager.INSTANCE.
        manager.initialize(androidApplication, identityConfig, redirectScheme, redirectHost, scopes, selectedEnvironment, logger);
        initPresenter();
        LegoIdManager.INSTANCE.setUserListener(this);
    }

    /**
     * These static accessors let the local callback classes in initPresenter reach
     * presenterLiveData and logInitError.
     */
    public static final MutableLiveData presenterLiveDataOf(IdentityProvider provider) {
        return provider.presenterLiveData;
    }

    public static final void handleError(IdentityProvider provider, LegoIdException error) {
        provider.logInitError(error);
    }

    @Override
    public void onEvent(Event legoIdEvent) {
        Intrinsics.checkParameterIsNotNull(legoIdEvent, "legoIdEvent");
        if (legoIdEvent instanceof UserEvent) {
            LegoIdUser identityUser = ((UserEvent) legoIdEvent).getUser();
            Log.d("LegoIdProvider", "New value for Lego ID user: " + identityUser);
            this.userLiveData.postValue(new AccountState(identityUser));
        }
    }

    public final void initPresenter() {
        // postValue applies its value later on the main thread. A second call made before the
        // first presenter lands therefore still sees null and requests another presenter.
        if (this.presenterLiveData.getValue() == null) {
            LegoIdManager manager = LegoIdManager.INSTANCE;
            // Bridges the untyped Function1 call to the typed invoke below and returns
            // Unit.INSTANCE as the Object result.
            final class PresenterCallback extends Lambda implements Function1 {
                @Override
                public Object invoke(Object obj) {
                    invoke((LegoIdPresenter) obj);
                    return Unit.INSTANCE;
                }

                public final void invoke(LegoIdPresenter presenter) {
                    Intrinsics.checkParameterIsNotNull(presenter, "presenter");
                    IdentityProvider.presenterLiveDataOf(IdentityProvider.this).postValue(presenter);
                }

                PresenterCallback() {
                    super(1);
                }
            }

            // On failure the error is only logged. presenterLiveData stays null, so a later
            // initPresenter call tries again.
            final class ErrorCallback extends Lambda implements Function1 {
                @Override
                public Object invoke(Object obj) {
                    invoke((LegoIdException) obj);
                    return Unit.INSTANCE;
                }

                public final void invoke(LegoIdException error) {
                    Intrinsics.checkParameterIsNotNull(error, "error");
                    IdentityProvider.handleError(IdentityProvider.this, error);
                }

                ErrorCallback() {
                    super(1);
                }
            }

            manager.initPresenter(new PresenterCallback(), new ErrorCallback());
        }
    }

    public final LiveData<LegoIdPresenter> getPresenter() {
        return this.presenterLiveData;
    }

    public final LiveData<AccountState> getUserLiveData() {
        return this.userLiveData;
    }

    /**
     * Reads AuthStateManager's current state on each call. The token does not come from
     * userLiveData or AccountState.
     */
    public final String getAccessToken() {
        return AuthStateManager.Companion.getInstance((Context) this.application).getCurrent().getAccessToken();
    }

    private final void logInitError(LegoIdException error) {
        Log.e("LegoIdProvider", "Could not initialize LEGO ID presenter, got exception: " + error.getMessage());
    }
}
