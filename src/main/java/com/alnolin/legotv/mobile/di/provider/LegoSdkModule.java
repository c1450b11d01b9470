/*
 * Exposes the SDK's core configuration and an Analytics instance built from it. provideAnalytics
 * takes the app name and version from that configuration.
 */
package com.alnolin.legotv.mobile.di.provider;

import android.app.Application;
import android.content.Context;

import com.alnolin.legotv.mobile.LEGOTVApplication;
import com.alnolin.sdk.analytics.Analytics;
import com.alnolin.sdk.analytics.Analytics.Mode;
import com.alnolin.sdk.analytics.DateFactory;
import com.alnolin.sdk.core.ConfigManager;
import com.alnolin.sdk.core.config.Configuration2;

import kotlin.jvm.internal.Intrinsics;

public final class LegoSdkModule {

    public static final LegoSdkModule INSTANCE;

    private LegoSdkModule() {
    }

    public static final Configuration2 provideLegoCoreConfiguration() {
        Configuration2 configuration = ConfigManager.getConfig();
        // A null configuration from ConfigManager throws here instead of reaching the Analytics
        // constructor.
        Intrinsics.checkExpressionValueIsNotNull(configuration, "LEGOSDK.getLEGOCoreConfiguration()");
        return configuration;
    }

    public static final Analytics provideAnalytics(Context context, Configuration2 legoCoreConfiguration) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(legoCoreConfiguration, "legoCoreConfiguration");
        // Analytics starts in Mode.OFF with a new DateFactory and false as its last argument. The
        // cast means the context must be the LEGOTVApplication instance.
        return new Analytics((Application)((LEGOTVApplication)context), Mode.OFF, legoCoreConfiguration.getName(), legoCoreConfiguration.getVersion(), new DateFactory(), Boolean.valueOf(false));
    }

    static {
        LegoSdkModule module = new LegoSdkModule();
        INSTANCE = module;
    }
}
