/*
 * Turns a client id, two flags and the application's core Configuration2 into the
 * LegoIdConfiguration that the identity manager needs. toConfiguration first reads the endpoint
 * URIs from the raw configuration through readEndPoints. It then takes the market's locale
 * identifier and passes both, along with the stored fields, to the LegoIdConfiguration
 * constructor.
 */
package com.alnolin.legotv.mobile.account.config;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.alnolin.sdk.core.config.Configuration2;
import com.alnolin.sdk.core.locale.LocaleId;
import com.alnolin.sdk.legoid.AccountAccessType;
import com.alnolin.sdk.legoid.LegoIdConfiguration;

import java.util.Map;

public final class IdentityClientConfig {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final Configuration2 applicationConfiguration;
    private final String clientId;
    private final boolean forceLogin;
    private final boolean testMode;

    /**
     * Only stores its arguments. The configuration is not read until toConfiguration, so a
     * malformed configuration shows up there, not here.
     */
    public IdentityClientConfig(String clientId, boolean forceLogin, boolean testMode, Configuration2 applicationConfiguration) {
        Intrinsics.checkParameterIsNotNull(clientId, "clientId");
        Intrinsics.checkParameterIsNotNull(applicationConfiguration, "applicationConfiguration");
        this.clientId = clientId;
        this.forceLogin = forceLogin;
        this.testMode = testMode;
        this.applicationConfiguration = applicationConfiguration;
    }

    /**
     * Each call rereads and reparses the endpoints, and nothing is cached. Besides the stored
     * fields, the fifth argument is fixed to true and the access type to AccountAccessType.FULL.
     */
    public final LegoIdConfiguration toConfiguration() {
        EndPoints endPoints = readEndPoints();
        LocaleId market = this.applicationConfiguration.getMarket();
        Intrinsics.checkExpressionValueIsNotNull((Object) market, "applicationConfiguration.market");
        String identifier = market.getIdentifier();
        Intrinsics.checkExpressionValueIsNotNull((Object) identifier, "applicationConfiguration.market.identifier");
        // All nine endpoint arguments are Uri, so a swapped position still compiles. Keep the
        // order in step with LegoIdConfiguration's parameters.
        return new LegoIdConfiguration(identifier, this.clientId, this.forceLogin, this.testMode, true, AccountAccessType.FULL, endPoints.getAuthorityUri(), endPoints.getOneTimeTokenUri(), endPoints.getOneTimeTokenSessionUri(), endPoints.getRegisterAccountUri(), endPoints.getRegisterPlayAccountUri(), endPoints.getRegisterChildUri(), endPoints.getUpgradeAccountUri(), endPoints.getEditAccountUri(), endPoints.getVpcUri());
    }

    /**
     * Walks commonconfigurations, then legoidsdk, then endpoints. For example, a raw configuration
     * that has commonconfigurations but no legoidsdk throws "Missing mandatory property:
     * legoidsdk" before any URI is parsed.
     */
    private final EndPoints readEndPoints() {
        Map<String, Object> rawConfiguration = this.applicationConfiguration.getConfiguration();
        Intrinsics.checkExpressionValueIsNotNull((Object) rawConfiguration, "applicationConfiguration.rawConfiguration");
        Map<?, ?> sdkConfiguration = ConfigMaps.getMapOrException(ConfigMaps.getMapOrException(rawConfiguration, "commonconfigurations"), "legoidsdk");
        return new EndPoints(ConfigMaps.getMapOrException(sdkConfiguration, "endpoints"));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
