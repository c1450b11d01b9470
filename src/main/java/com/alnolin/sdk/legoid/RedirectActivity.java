/*
 * Routes each incoming redirect URI by name: the last path segment, or the host when there is no
 * segment, is compared with the configured custom flow and authorization response paths. A match
 * forwards the URI to CustomFlowActivity or to AppAuth's response handler and this activity
 * finishes without animation; an unmatched URI is logged and throws IllegalStateException.
 */
package com.alnolin.sdk.legoid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import net.openid.appauth.AuthorizationManagementActivity;

public final class RedirectActivity extends Activity {
    @Override // android.app.Activity
    protected void onCreate(Bundle bundle) {
        Intent create;
        super.onCreate(bundle);
        Intent intent = getIntent();
        Uri data = intent.getData();
        CharSequence lastPathSegment = data.getLastPathSegment();
        // A URI whose path ends in /customflow yields customflow, while one with host customflow
        // and no path falls back to the host.
        String host = !(lastPathSegment == null || lastPathSegment.length() == 0) ? data.getLastPathSegment() : data.getHost();
        // Trailing slashes are removed on both sides, and the configured paths also lose their
        // leading slash, so "/customflow/" and "customflow" compare equal.
        String removeSuffix = StringsKt.removeSuffix(host, "/");
        // Custom flow responses are checked first, so if both configured paths trim to the same
        // name the custom flow wins.
        if (Intrinsics.areEqual(removeSuffix, StringsKt.trim(LegoIdManager.INSTANCE.getRedirectUri().getCustomFlowResponse(), '/'))) {
            create = CustomFlowActivity.Companion.createResponseIntent(this, data);
        } else if (Intrinsics.areEqual(removeSuffix, StringsKt.trim(LegoIdManager.INSTANCE.getRedirectUri().getAuthResponse(), '/'))) {
            create = AuthorizationManagementActivity.createResponseHandlingIntent((Context) this, data);
        } else {
            LegoIdManager.INSTANCE.getLogger().warn("RedirectActivity", "Received invalid redirect URI: " + data.toString());
            throw new IllegalStateException("Received invalid redirect URI: " + data.toString());
        }
        // Finishing right after starting removes this activity from the back stack.
        startActivity(create);
        finish();
        overridePendingTransition(0, 0);
    }
}
