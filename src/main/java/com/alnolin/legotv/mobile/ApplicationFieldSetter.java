/*
 * Writes a config source holder and an identity provider straight into the matching fields of a
 * given LEGOTVApplication instance, one static setter per field, with no checks on either
 * argument.
 */
package com.alnolin.legotv.mobile;

import com.alnolin.legotv.base.configsource.ConfigSourceHolder;
import com.alnolin.legotv.mobile.account.config.IdentityProvider;

public final class ApplicationFieldSetter {
    public static void injectConfigProvider(LEGOTVApplication instance, ConfigSourceHolder configProvider) {
        instance.configProvider = configProvider;
    }

    public static void injectLegoId(LEGOTVApplication instance, IdentityProvider legoId) {
        instance.legoId = legoId;
    }
}
