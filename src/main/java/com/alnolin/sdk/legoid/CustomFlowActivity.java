/*
 * Relays a browser-style account flow: the activity is created with a stored flow intent, launches
 * it on the first resume, and is brought back to the top by a response intent carrying the
 * redirect URI. onResume chooses by the current intent's data: no data, or a fragment containing
 * reason=cancel, cancels the flow; otherwise the redirect is handled once. Redirect handling
 * either returns a result at once or starts RefreshActivity or RegisterActivity, whose result
 * onActivityResult passes on unchanged. The started flag and flow intent survive recreation
 * through the saved state, and every exit goes through returnResult.
 */
package com.alnolin.sdk.legoid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import kotlin.text.StringsKt;
import net.openid.appauth.AuthorizationException;

/**
 * Activity that starts a custom flow and handles its result. After the custom flow
 * intent has been launched, this activity is launched again with the response so the
 * result reaches the caller.
 */
public final class CustomFlowActivity extends Activity {

    /**
     * Request code for the follow-up refresh or register activity; only results with this code are
     * forwarded to the caller.
     */
    private static final int REQUEST_CODE_CUSTOM_FLOW = 2451;
    public static final Companion Companion = new Companion();
    /**
     * Lets later resumes inspect the response instead of launching the flow again; saved across
     * recreation.
     */
    private boolean customFlowStarted;
    private Intent customFlowIntent;
    /**
     * Not saved in instance state; it stops the same redirect from being handled again when this
     * activity resumes after the follow-up activity.
     */
    private boolean responseHandled;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A non-null bundle means recreation, so the saved state is used instead of the launch
        // extras.
        if (bundle != null) {
            handleCreate(bundle);
            return;
        }
        Intent intent = getIntent();
        handleCreate(intent.getExtras());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!this.customFlowStarted) {
            // The flag is set after launching, so the next resume, after the flow returns, takes
            // the response path.
            startActivity(this.customFlowIntent);
            this.customFlowStarted = true;
            return;
        }
        Intent intent = getIntent();
        // Data is present only once a response intent has replaced the launch intent through
        // onNewIntent; returning without it counts as cancellation.
        if (intent.getData() != null) {
            Uri data = intent.getData();
            if (data.getEncodedFragment() != null) {
                String encodedFragment = data.getEncodedFragment();
                // Case-sensitive substring check on the raw encoded fragment, done before any
                // query parameter is read.
                if (StringsKt.contains(encodedFragment, "reason=cancel", false)) {
                    cancelCustomFlow();
                    return;
                }
            }
            if (!this.responseHandled) {
                handleRedirectResponse();
            }
            return;
        }
        cancelCustomFlow();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the current intent is what lets onResume see redirect data that arrives while
        // this instance is already on top.
        setIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("customFlowStarted", this.customFlowStarted);
        Intent intent = this.customFlowIntent;
        outState.putParcelable("customFlowIntent", intent);
    }

    /**
     * The launch extras from createCustomFlowIntent carry no started flag, so it defaults to false
     * there; a null bundle ends the activity with result code 3.
     */
    private final void handleCreate(Bundle bundle) {
        if (bundle == null) {
            LegoIdManager.INSTANCE.getLogger().warn("CustomFlowActivity", "No stored state - unable to handle response");
            returnResult(3, new LegoIdException(null, null, "No stored state - unable to handle response").toIntent());
            return;
        }
        Parcelable parcelable = bundle.getParcelable("customFlowIntent");
        this.customFlowIntent = (Intent) parcelable;
        this.customFlowStarted = bundle.getBoolean("customFlowStarted", false);
    }

    private final void handleRedirectResponse() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        // An error query parameter ends the flow with result code 3 and its value as the message;
        // responseHandled stays false on this path.
        if (data.getQueryParameterNames().contains("error")) {
            LegoIdManager.INSTANCE.getLogger().debug("CustomFlowActivity", "Error in custom flow " + data.getQueryParameter("error"));
            String queryParameter = data.getQueryParameter("error");
            handleCustomFlowError(queryParameter);
            return;
        }
        this.responseHandled = true;
        Intent intent2 = this.customFlowIntent;
        // The path of the original flow intent decides this, not the response: any path containing
        // /getyourparents goes straight to a refresh.
        if (StringsKt.contains(intent2.getData().getPath(), "/getyourparents", false)) {
            RefreshActivity.Companion.start(this, REQUEST_CODE_CUSTOM_FLOW);
            return;
        }
        // Checked in order: a userdelete fragment returns 2452 with no data, then refresh=true in
        // the query starts a refresh, and a redirect with neither starts registration with "none".
        if (data.getEncodedFragment() != null && StringsKt.contains(data.getEncodedFragment(), "reason=userdelete", false)) {
            // Result code reported when the user deleted the account
            returnResult(2452, null);
        } else if (data.getBooleanQueryParameter("refresh", false)) {
            RefreshActivity.Companion.start(this, REQUEST_CODE_CUSTOM_FLOW);
        } else {
            RegisterActivity.Companion.start(this, "none", REQUEST_CODE_CUSTOM_FLOW, null);
        }
    }

    private final void cancelCustomFlow() {
        LegoIdManager.INSTANCE.getLogger().debug("CustomFlowActivity", "Custom flow canceled by user");
        // The cancel is wrapped as AppAuth's user-cancelled error, the manager is reset, and the
        // caller gets result code 0 (Activity.RESULT_CANCELED).
        AuthorizationException exception = AuthorizationException.fromTemplate(AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW, null);
        LegoIdManager.INSTANCE.reset();
        returnResult(0, new LegoIdException(exception, null, null).toIntent());
    }

    private final void handleCustomFlowError(String error) {
        LegoIdManager.INSTANCE.getLogger().warn("CustomFlowActivity", "handleCustomFlowError: " + error);
        returnResult(3, new LegoIdException(null, null, error).toIntent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are only logged.
        if (requestCode == REQUEST_CODE_CUSTOM_FLOW) {
            returnResult(resultCode, data);
        }
        LegoIdManager.INSTANCE.getLogger().debug("CustomFlowActivity", "Got result back: " + data);
    }

    private final void returnResult(int resultCode, Intent intent) {
        // A null intent sets only the code, as for the account-deleted result.
        if (intent != null) {
            setResult(resultCode, intent);
        } else {
            setResult(resultCode);
        }
        finish();
        // Zero for both animations suppresses the closing transition, matching the no-animation
        // flag on the launch intents.
        overridePendingTransition(0, 0);
    }

    public static final class Companion {
        private Companion() {
        }

        public final Intent createCustomFlowIntent(Context context, Intent customFlowIntent) {
            // handleCreate reads this extra back under the same key.
            Intent putExtra = createBaseIntent(context).putExtra("customFlowIntent", customFlowIntent);
            return putExtra;
        }

        /**
         * The redirect URI becomes the intent data, and the flags bring back the existing instance
         * so the intent arrives through onNewIntent.
         */
        public final Intent createResponseIntent(Context context, Uri responseUri) {
            Intent createBaseIntent = createBaseIntent(context);
            createBaseIntent.setData(responseUri);
            // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
            createBaseIntent.addFlags(603979776);
            return createBaseIntent;
        }

        private final Intent createBaseIntent(Context context) {
            // FLAG_ACTIVITY_NO_ANIMATION
            Intent addFlags = new Intent(context, CustomFlowActivity.class).addFlags(65536);
            return addFlags;
        }
    }
}
