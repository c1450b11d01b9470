package com.alnolin.sdk.legoid;

import android.net.Uri;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RedirectUri {
    private final Uri uri;
    private final String scheme;
    private final String domain;
    private final String authResponse;
    private final String customFlowResponse;
    public static final RedirectUri.Companion Companion = new RedirectUri.Companion((DefaultConstructorMarker)null);

    public RedirectUri(String scheme, String domain, String authResponse, String customFlowResponse) {
        Intrinsics.checkParameterIsNotNull(scheme, "scheme");
        Intrinsics.checkParameterIsNotNull(domain, "domain");
        Intrinsics.checkParameterIsNotNull(authResponse, "authResponse");
        Intrinsics.checkParameterIsNotNull(customFlowResponse, "customFlowResponse");
        this.scheme = scheme;
        this.domain = domain;
        this.authResponse = authResponse;
        this.customFlowResponse = customFlowResponse;
        // Computed eagerly from final fields, so it never changes after construction.
        Uri uri = Uri.parse(this.scheme + "://" + this.domain + this.authResponse);
        Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(\"$scheme://$domain$authResponse\")");
        this.uri = uri;
    }

    public final String getAuthResponse() {
        return this.authResponse;
    }

    public final String getCustomFlowResponse() {
        return this.customFlowResponse;
    }

    public final Uri getUri() {
        return this.uri;
    }

    public final String getCustomFlowUri() {
        // Returns a plain String rather than a Uri, so a malformed value surfaces only where it is
        // later parsed.
        return this.scheme + "://" + this.domain + this.customFlowResponse;
    }

    @Override
    public boolean equals(Object o) {
        // Compares only the four string fields. The uri field is derived from them and so needs no
        // separate comparison.
        if (this != o) {
            if (o instanceof RedirectUri) {
                RedirectUri other = (RedirectUri) o;
                if (Intrinsics.areEqual(this.scheme, other.scheme) && Intrinsics.areEqual(this.domain, other.domain)
                        && Intrinsics.areEqual(this.authResponse, other.authResponse)
                        && Intrinsics.areEqual(this.customFlowResponse, other.customFlowResponse)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes ((scheme*31 + domain)*31 + authResponse)*31 + customFlowResponse from the
        // strings' hashes, over the same fields as equals. Overflow wraps silently.
        int result = (this.scheme != null ? this.scheme.hashCode() : 0) * 31;
        result = (result + (this.domain != null ? this.domain.hashCode() : 0)) * 31;
        result = (result + (this.authResponse != null ? this.authResponse.hashCode() : 0)) * 31;
        return result + (this.customFlowResponse != null ? this.customFlowResponse.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RedirectUri(scheme=" + this.scheme + ", domain=" + this.domain + ", authResponse=" + this.authResponse
                + ", customFlowResponse=" + this.customFlowResponse + ")";
    }

    /**
     * Has no members besides its constructors.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
