package com.alnolin.legotv.mobile.account.config;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.l;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.LEGOTVApplication;
import com.alnolin.legotv.mobile.account.AccountState;
import com.alnolin.sdk.core.CoreSdk;
import com.alnolin.sdk.core.config.CoreConfiguration;
import com.alnolin.sdk.legoid.Event;
import com.alnolin.sdk.legoid.EventListener;
import com.alnolin.sdk.legoid.IdentityConfiguration;
import com.alnolin.sdk.legoid.IdentityEnvironment;
import com.alnolin.sdk.legoid.IdentityException;
import com.alnolin.sdk.legoid.IdentityManager;
import com.alnolin.sdk.legoid.IdentityPresenter;
import com.alnolin.sdk.legoid.IdentityUser;
import com.alnolin.sdk.legoid.Logger;
import com.alnolin.sdk.legoid.SessionManager;
import com.alnolin.sdk.legoid.UserEvent;

/**
 * Sets up the identity SDK and exposes the presenter and current account as LiveData.
 */
public final class IdentityProvider implements EventListener {
    private final LEGOTVApplication application;
    private final l<IdentityPresenter> presenterLiveData;
    private final l<AccountState> userLiveData;

    /**
     * All SDK setup runs here. A config error from toConfiguration propagates out, so no provider
     * is created with bad endpoints.
     */
    public IdentityProvider(LEGOTVApplication application) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        this.application = application;
        this.presenterLiveData = new l<>();
        this.userLiveData = new l<>();
        String[] scopes = {"openid", "profile", "offline_access", "ott"};
        CoreConfiguration coreConfiguration = CoreSdk.getCoreConfiguration();
        Intrinsics.checkExpressionValueIsNotNull((Object) coreConfiguration, "LEGOSDK.getLEGOCoreConfiguration()");
        IdentityConfiguration identityConfig = new IdentityClientConfig("YOUR_CLIENT_ID", true, false, coreConfiguration).toConfiguration();
        IdentityEnvironment environment = IdentityEnvironment.LIVE;
        IdentityEnvironment selectedEnvironment = Intrinsics.areEqual((Object) "", (Object) "qa") ? IdentityEnvironment.QA : Intrinsics.areEqual((Object) "", (Object) "dev") ? IdentityEnvironment.DEV : environment;
        Logger logger = Logger.Companion.getDefault();
        IdentityManager manager = IdentityManager.INSTANCE;
        LEGOTVApplication app = this.application;
        Application androidApplication = app;
        String redirectScheme = app.getString(R.string.LEGO_ID_REDIRECT_SCHEME);
        Intrinsics.checkExpressionValueIsNotNull((Object) redirectScheme, "application.getString(LEGO_ID_REDIRECT_SCHEME)");
        String redirectHost = this.application.getString(R.string.LEGO_ID_REDIRECT_HOST);
        Intrinsics.checkExpressionValueIsNotNull((Object) redirectHost, "application.getString(LEGO_ID_REDIRECT_HOST)");
        // The manager is initialized before initPresenter and setUserListener below, which both go
        // through the same IdentityManager.INSTANCE.
        manager.initialize(androidApplication, identityConfig, redirectScheme, redirectHost, scopes, selectedEnvironment, logger);
        initPresenter();
        IdentityManager.INSTANCE.setUserListener(this);
    }

    /**
     * Static accessors that give the local callback classes in initPresenter access to private
     * state.
     */
    public static final l presenterLiveDataOf(IdentityProvider provider) {
        return provider.presenterLiveData;
    }

    public static final void handleError(IdentityProvider provider, IdentityException error) {
        provider.logInitError(error);
    }

    /**
     * Only UserEvent changes state, and each one replaces the account with a fresh snapshot. Other
     * event types are ignored.
     */
    @Override
    public void onEvent(Event legoIdEvent) {
        Intrinsics.checkParameterIsNotNull(legoIdEvent, "legoIdEvent");
        if (legoIdEvent instanceof UserEvent) {
            IdentityUser identityUser = ((UserEvent) legoIdEvent).getUser();
            Log.d("LegoIdProvider", "New value for Lego ID user: " + identityUser);
            this.userLiveData.a(new AccountState(identityUser));
        }
    }

    /**
     * Requests a presenter only while none is held. A failure is just logged and leaves it empty,
     * so a later call asks again. Two calls made before the first callback arrives will both send
     * a request.
     */
    public final void initPresenter() {
        if (this.presenterLiveData.a() == null) {
            IdentityManager manager = IdentityManager.INSTANCE;
            final class PresenterCallback extends Lambda implements Function1 {
                @Override
                public Object invoke(Object obj) {
                    invoke((IdentityPresenter) obj);
                    return Unit.INSTANCE;
                }

                public final void invoke(IdentityPresenter presenter) {
                    Intrinsics.checkParameterIsNotNull(presenter, "presenter");
                    IdentityProvider.presenterLiveDataOf(IdentityProvider.this).a(presenter);
                }

                PresenterCallback() {
                    super(1);
                }
            }

            final class ErrorCallback extends Lambda implements Function1 {
                @Override
                public Object invoke(Object obj) {
                    invoke((IdentityException) obj);
                    return Unit.INSTANCE;
                }

                public final void invoke(IdentityException error) {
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

    public final LiveData<IdentityPresenter> getPresenter() {
        return this.presenterLiveData;
    }

    public final LiveData<AccountState> getUserLiveData() {
        return this.userLiveData;
    }

    /**
     * Reads the session snapshot on every call. The token is not cached here.
     */
    public final String getAccessToken() {
        return SessionManager.Companion.getInstance((Context) this.application).getAuthInformationSnapshot().getAccessToken();
    }

    private final void logInitError(IdentityException error) {
        Log.e("LegoIdProvider", "Could not initialize LEGO ID presenter, got exception: " + error.getMessage());
    }
}
