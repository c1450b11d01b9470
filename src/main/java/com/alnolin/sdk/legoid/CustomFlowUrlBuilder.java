/*
 * Builds the web address for one account flow: the flow type selects a base URI from the
 * configuration, then a fixed set of query parameters from the configuration is appended, along
 * with the redirect return address and an optional raw fragment. The refresh parameter is true
 * only for edit-account and VPC flows.
 */
package com.alnolin.sdk.legoid;

import android.net.Uri;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CustomFlowUrlBuilder implements AuthRequest {

    private final AccountAction customFlowType;

    private final LegoIdConfiguration legoIdConfig;

    private final RedirectUri redirectUri;

    /**
     * Appended as already encoded, so it must be given in URI-encoded form; null adds no fragment.
     */
    private final String fragment;

    public CustomFlowUrlBuilder(AccountAction customFlowType, LegoIdConfiguration legoIdConfig, RedirectUri redirectUri, String fragment) {
        this.customFlowType = customFlowType;
        this.legoIdConfig = legoIdConfig;
        this.redirectUri = redirectUri;
        this.fragment = fragment;
    }

    // Bit 3 of defaults leaves the fragment unset
    public CustomFlowUrlBuilder(AccountAction customFlowType, LegoIdConfiguration legoIdConfig, RedirectUri redirectUri, String fragment, int defaults, DefaultConstructorMarker marker) {
        this(customFlowType, legoIdConfig, redirectUri, (defaults & 8) != 0 ? null : fragment);
    }

    @Override // com.alnolin.sdk.legoid.AuthRequest
    public Uri getUri() {
        // Values pass through String.valueOf, so booleans appear as "true" or "false" and
        // hideCloseButton is always "true"; for example EDIT_ACCOUNT gets refresh=true while
        // REGISTER_ACCOUNT gets refresh=false.
        Uri.Builder builder = selectUri(this.legoIdConfig, this.customFlowType).buildUpon().appendQueryParameter("clientid", this.legoIdConfig.getClientId()).appendQueryParameter("appContext", String.valueOf(this.legoIdConfig.isAppContext())).appendQueryParameter("adultexperience", String.valueOf(this.legoIdConfig.isAdultExperience())).appendQueryParameter("hideExternalLogin", String.valueOf(this.legoIdConfig.isHideExternalLogin())).appendQueryParameter("childsignupexperience", this.legoIdConfig.getChildSignupExperience().getLabel()).appendQueryParameter("culture", this.legoIdConfig.getCulture()).appendQueryParameter("hideCloseButton", String.valueOf(true)).appendQueryParameter("refresh", String.valueOf(this.customFlowType == AccountAction.EDIT_ACCOUNT || this.customFlowType == AccountAction.VPC)).appendQueryParameter("returnUrl", this.redirectUri.getCustomFlowUri());
        String fragment = this.fragment;
        if (fragment != null) {
            builder.encodedFragment(fragment);
        }
        Uri build = builder.build();
        return build;
    }

    private final Uri selectUri(LegoIdConfiguration legoIdConfig, AccountAction customFlowType) {
        // LOGOUT maps to Uri.EMPTY, so its URL carries only the appended query and fragment with
        // no scheme, host or path; any constant not listed throws NoWhenBranchMatchedException.
        switch (customFlowType) {
            case EDIT_ACCOUNT:
                return legoIdConfig.getEditAccount();
            case UPGRADE_ACCOUNT:
                return legoIdConfig.getUpgradeAccount();
            case REGISTER_ACCOUNT:
                return legoIdConfig.getRegisterAccount();
            case REGISTER_PLAY_ACCOUNT:
                return legoIdConfig.getRegisterPlayAccount();
            case REGISTER_CHILD_ACCOUNT:
                return legoIdConfig.getRegisterChildAccount();
            case VPC:
                return legoIdConfig.getVpc();
            case LOGOUT:
                Uri uri = Uri.EMPTY;
                return uri;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
