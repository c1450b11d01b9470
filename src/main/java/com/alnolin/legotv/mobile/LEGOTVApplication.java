/*
 * Application entry point that builds the Dagger component, installs MultiDex and wires
 * configuration broadcasts before the config SDK starts. Process-wide state lives in static
 * fields: a fixed thread pool for background work, plus the force-update and kill-switch flags.
 * These are reachable both through static accessors and through the Companion object, which
 * forwards to them. Injected fields are filled during super.onCreate, so they are null before that
 * call.
 */
package com.alnolin.legotv.mobile;

import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;

import com.alnolin.legotv.base.configsource.ConfigSourceHolder;
import com.alnolin.legotv.base.extensions.ExtensionsKt;
import com.alnolin.legotv.mobile.account.config.IdentityProvider;
import com.alnolin.legotv.mobile.config.AppConfig;
import com.alnolin.legotv.mobile.feature.forceupdate.ForceUpdateReceiver;
import com.alnolin.legotv.mobile.injection.AppComponentImpl;
import com.alnolin.legotv.mobile.util.DebugLog;
import com.alnolin.sdk.core.ConfigManager;
import com.alnolin.sdk.core.events.ConfigUpdateReceiver;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LEGOTVApplication extends DaggerApplication {

    /**
     * Forwards each call to the matching static method, so both access paths read and write the
     * same fields.
     */
    public static final AppCompanion Companion = new AppCompanion(null);
    public static final ExecutorService backgroundExecutor;
    /**
     * Both flags start as false and are changed only through the setters below.
     */
    private static boolean forceUpdateRequired;
    private static boolean killSwitchOn;

    @Inject
    public IdentityProvider legoId;

    @Inject
    public ConfigSourceHolder configProvider;

    public static final void setForceUpdateRequired(boolean required) {
        forceUpdateRequired = required;
    }

    public static final void setKillSwitchOn(boolean on) {
        killSwitchOn = on;
    }

    public static final ExecutorService getBackgroundExecutor() {
        ExecutorService executorService = backgroundExecutor;
        return executorService;
    }

    public static final boolean isForceUpdateRequired() {
        return forceUpdateRequired;
    }

    public static final boolean isKillSwitchOn() {
        return killSwitchOn;
    }

    public final IdentityProvider getLegoId() {
        IdentityProvider legoIdProvider = this.legoId;
        return legoIdProvider;
    }

    static {
        // Created once when the class loads; it keeps 30 threads, and tasks beyond that wait in
        // the pool's queue.
        backgroundExecutor = Executors.newFixedThreadPool(30);
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        // AppComponentImpl.create() returns a factory, and create(this) builds the injector bound
        // to this application; DaggerApplication uses it to fill the injected fields.
        AndroidInjector<LEGOTVApplication> injector = AppComponentImpl.create().create(this);
        return injector;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate runs, so that classes in secondary dex files can be
        // loaded from then on.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // Both receivers are registered before ConfigManager.init, which broadcasts the bundled or
        // cached source and the initial force-update state. LocalBroadcastManager delivers on the
        // main thread after onCreate returns, so configProvider is injected by then.
        ExtensionsKt.registerForceUpdateReceiver(this, new ForceUpdateReceiver());
        // The lambda reads configProvider when a broadcast arrives, not when it is registered,
        // which is why it can be registered before injection has happened.
        LocalBroadcastManager.getInstance(this).registerReceiver(new ConfigUpdateReceiver(source -> configProvider.onConfigUpdated(source)),
                new IntentFilter("com.alnolin.sdk.core.LEGO_CONFIG_UPDATED"));
        ConfigManager.init(this, "https://app.example/go/70/android/6?format=json",
                AppConfig.Companion.getSdkConfig(), AppConfig.Companion.getSdkParameters());
        // legoId and configProvider are injected inside this call, so code above it must not read
        // them directly.
        super.onCreate();
        DebugLog.INSTANCE.clear();
    }

    public static final class AppCompanion {
        private AppCompanion() {
        }

        public AppCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final ExecutorService getBackgroundExecutor() {
            return LEGOTVApplication.getBackgroundExecutor();
        }

        public final void setForceUpdateRequired(boolean required) {
            LEGOTVApplication.setForceUpdateRequired(required);
        }

        public final boolean isForceUpdateRequired() {
            return LEGOTVApplication.isForceUpdateRequired();
        }

        public final void setKillSwitchOn(boolean on) {
            LEGOTVApplication.setKillSwitchOn(on);
        }

        public final boolean isKillSwitchOn() {
            return LEGOTVApplication.isKillSwitchOn();
        }
    }
}
