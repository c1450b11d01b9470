package com.alnolin.legotv.mobile;

import com.alnolin.legotv.base.configsource.ConfigSourceHolder;
import com.alnolin.legotv.mobile.account.config.AccountIdProvider;

/**
 * Writes dependencies straight into fields of an existing application instance. A null instance
 * throws NullPointerException.
 */
public final class ApplicationFieldSetter {
    public static void setConfigProvider(LEGOTVApplication instance, ConfigSourceHolder configProvider) {
        instance.configProvider = configProvider;
    }

    public static void setAccountIdProvider(LEGOTVApplication instance, AccountIdProvider accountIdProvider) {
        instance.accountIdProvider = accountIdProvider;
    }
}
