/*
 * An activity with no layout that refreshes the signed-in user's access token and finishes at once
 * with a result. It gets an AppAuthManager lazily through LegoIdManager and refreshes the token.
 * It stores the token response in AuthStateManager and then fetches user info. Success finishes
 * with RESULT_OK. Any failure in these steps finishes with result code 3 and an intent built from
 * a LegoIdException. Callers launch it through start, so the result comes back to onActivityResult
 * under their request code.
 */
package com.alnolin.sdk.legoid

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import net.openid.appauth.AuthorizationException
import net.openid.appauth.TokenResponse

class RefreshActivity : Activity() {
    private var authManager: AppAuthManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The refresh runs only on first creation, so an activity recreated from saved state does
        // not start a second refresh.
        if (savedInstanceState == null) {
            withAuthManager {
                it.refreshAccessToken { tokenResponse: TokenResponse?, ex: AuthorizationException? ->
                    if (tokenResponse != null) {
                        val authStateManager = AuthStateManager.getInstance(this)
                        authStateManager.updateAfterTokenResponse(tokenResponse, ex)
                        it.fetchUserInfo(object : AppAuthManager.UserInfoCallback {
                            override fun onSuccess() {
                               finishWithSuccess()
                            }

                            override fun onFailure() {
                                // Result code 3 reports an error to the caller
                                finishWithFailure(3, LegoIdException(fallbackMessage = "Invalid user."))
                            }
                        })
                    } else {
                        // A null token response is reported with the AuthorizationException as its
                        // cause if there is one, or else with a fallback message.
                        finishWithFailure(3, ex?.let { e -> LegoIdException(cause = e) }
                                ?: LegoIdException(fallbackMessage = "Invalid token response."))
                    }
                }
            }
        }
    }

    /**
     * Initializes the manager on first use and caches it in authManager. If initialization fails,
     * the block never runs and the activity finishes with code 3.
     */
    private fun withAuthManager(block: (AppAuthManager) -> Unit) {
        val manager = authManager

        if (manager == null) {
            LegoIdManager.initAppAuthManager(
                    {
                        authManager = it
                        block(it)
                    },
                    { throwable -> finishWithFailure(3, LegoIdException(cause = throwable)) })
        } else {
            block(manager)
        }
    }

    private fun finishWithFailure(resultCode: Int, exception: LegoIdException) {
        LegoIdManager.logger.warn("RefreshActivity", "onRefreshFailed: ${exception.getErrorMessage()}")
        setResult(resultCode, exception.toIntent())
        finish()
        // Called right after finish to suppress the exit animation, matching the no-animation flag
        // used at launch.
        overridePendingTransition(0, 0)
    }

    private fun finishWithSuccess() {
        LegoIdManager.logger.info("RefreshActivity", "onRefreshSucceeded")
        setResult(Activity.RESULT_OK)
        finish()
        overridePendingTransition(0, 0)
    }

    companion object {
        fun start(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, RefreshActivity::class.java)
            // Suppresses the enter animation so the activity is not seen while it does its work.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
