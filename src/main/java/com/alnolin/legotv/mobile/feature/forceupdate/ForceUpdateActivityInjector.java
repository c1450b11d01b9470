/*
 * Static setters that each write one injected field of ForceUpdateActivity; appConfiguration must
 * be set before the activity's onCreate passes it to ForceUpdatePrompt.
 */
package com.alnolin.legotv.mobile.feature.forceupdate;

import com.alnolin.sdk.analytics.Analytics;
import com.alnolin.sdk.core.config.Configuration2;

public final class ForceUpdateActivityInjector {
    public static void injectSdk(ForceUpdateActivity activity, Analytics sdk) {
        activity.sdk = sdk;
    }

    public static void injectAppConfiguration(ForceUpdateActivity activity, Configuration2 appConfiguration) {
        activity.appConfiguration = appConfiguration;
    }
}
