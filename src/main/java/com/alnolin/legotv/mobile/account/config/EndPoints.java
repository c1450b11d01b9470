/*
 * Holds the nine endpoint URIs read from the endpoints section of the identity configuration. The
 * constructor parses each one up front through UriParser, so an instance exists only when all nine
 * keys are present and hold valid URL strings. The getters then return the stored Uri objects.
 */
package com.alnolin.legotv.mobile.account.config;

import android.net.Uri;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class EndPoints {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final Uri authorityUri;
    private final Uri editAccountUri;
    private final Uri oneTimeTokenSessionUri;
    private final Uri oneTimeTokenUri;
    private final Uri registerAccountUri;
    private final Uri registerChildUri;
    private final Uri registerPlayAccountUri;
    private final Uri upgradeAccountUri;
    private final Uri vpcUri;

    /**
     * Keys are matched exactly and in lower case, and the reads run in the order below. The first
     * missing or invalid key throws IllegalStateException, and the keys after it are never
     * checked. For example, a map lacking only vpc fails after the other eight have parsed.
     */
    public EndPoints(Map<?, ?> endPoints) {
        Intrinsics.checkParameterIsNotNull(endPoints, "endPoints");
        this.authorityUri = UriParser.getUriOrException(endPoints, "authority");
        this.editAccountUri = UriParser.getUriOrException(endPoints, "editaccount");
        this.oneTimeTokenUri = UriParser.getUriOrException(endPoints, "onetimetoken");
        this.oneTimeTokenSessionUri = UriParser.getUriOrException(endPoints, "onetimetokensession");
        this.registerAccountUri = UriParser.getUriOrException(endPoints, "registeraccount");
        this.registerPlayAccountUri = UriParser.getUriOrException(endPoints, "registerplayaccount");
        this.registerChildUri = UriParser.getUriOrException(endPoints, "registerchild");
        this.upgradeAccountUri = UriParser.getUriOrException(endPoints, "upgradeaccount");
        this.vpcUri = UriParser.getUriOrException(endPoints, "vpc");
    }

    public final Uri getAuthorityUri() {
        return this.authorityUri;
    }

    public final Uri getEditAccountUri() {
        return this.editAccountUri;
    }

    public final Uri getOneTimeTokenUri() {
        return this.oneTimeTokenUri;
    }

    public final Uri getOneTimeTokenSessionUri() {
        return this.oneTimeTokenSessionUri;
    }

    public final Uri getRegisterAccountUri() {
        return this.registerAccountUri;
    }

    public final Uri getRegisterPlayAccountUri() {
        return this.registerPlayAccountUri;
    }

    public final Uri getRegisterChildUri() {
        return this.registerChildUri;
    }

    public final Uri getUpgradeAccountUri() {
        return this.upgradeAccountUri;
    }

    public final Uri getVpcUri() {
        return this.vpcUri;
    }

    /**
     * Has no members; the static Companion field only holds an instance of it.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
