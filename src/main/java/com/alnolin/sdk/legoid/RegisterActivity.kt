/*
 * An activity with no layout that runs the authorization flow and returns the outcome to its
 * caller. start passes an optional login prompt and an optional one-time token as extras. onCreate
 * starts authorization with them under request code 2131. onActivityResult checks the returned
 * intent for an exception and reads the authorization response, which it saves in
 * AuthStateManager. It then exchanges the code for tokens, saves the token response and fetches
 * user info. The activity finishes with RESULT_OK, with RESULT_CANCELED when the user backs out,
 * or with code 3 on errors. After a successful authorization, a failed token exchange or user-info
 * fetch also signs out.
 */
package com.alnolin.sdk.legoid

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.TokenResponse

class RegisterActivity : Activity() {

    private var authManager: AppAuthManager? = null
    private var promptLogin: String? = null
    private lateinit var ott: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null when the extra is absent. start only adds it when the value is not empty.
        promptLogin = if (intent.hasExtra("promptLogin")) {
            intent.getStringExtra("promptLogin")
        } else {
            null
        }

        // An absent token is stored as an empty string, which onCreate uses to pick the
        // authorization call without a token.
        ott = if (intent.hasExtra("ott")) {
            intent.getStringExtra("ott")!!
        } else {
            ""
        }

        // Authorization starts only on first creation, so recreation after a configuration change
        // does not launch the flow again.
        if (savedInstanceState == null) {
            withAuthManager {
                // 2131 is the request code of the authorization flow, checked in onActivityResult
                if (ott == "") {
                    it.startAuthorization(this, promptLogin, 2131)
                } else {
                    it.startAuthorization(this, promptLogin, 2131, ott)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val exception: Exception?

        Log.d("RegisterActivity", "Got result: $data")

        // Results for any request code other than 2131 are ignored, and the activity stays open.
        when (requestCode) {
            2131 -> if (resultCode == Activity.RESULT_OK) {
                // Any exception thrown while reading the error from the intent is treated like an
                // error it carried, and both end in a code 3 failure.
                exception = try {
                    AuthorizationException.fromIntent(data)
                } catch (ex: Exception) {
                    ex
                }

                if (exception != null) {
                    // Result code 3 reports an error to the caller
                    finishWithFailure(3, LegoIdException(cause = exception))
                    return
                }

                val authResp = AuthorizationResponse.fromIntent(data!!)

                if (authResp != null) {
                    val authStateManager = AuthStateManager.getInstance(this)
                    // The authorization response is recorded before the code exchange, so the
                    // later token response is applied on top of it.
                    authStateManager.updateAfterAuthorization(authResp)

                    withAuthManager {
                        it.exchangeCode(authResp) { tokenResponse: TokenResponse?, ex: AuthorizationException? ->
                            if (tokenResponse != null) {
                                val authStateManager = AuthStateManager.getInstance(this)
                                authStateManager.updateAfterTokenResponse(tokenResponse, ex)
                                it.fetchUserInfo(object : AppAuthManager.UserInfoCallback {
                                    override fun onSuccess() {
                                        finishWithSuccess()
                                    }

                                    override fun onFailure() {
                                        // Signs out so the just-obtained tokens are not kept for a
                                        // user whose info could not be fetched.
                                        it.signOut()
                                        finishWithFailure(3, LegoIdException(fallbackMessage = "Invalid user."))
                                    }
                                })
                            } else {
                                it.signOut()
                                finishWithFailure(3, if (ex != null) LegoIdException(cause = ex) else LegoIdException(fallbackMessage = "Invalid token response."))
                            }
                        }
                    }
                } else {
                    finishWithFailure(3, LegoIdException(fallbackMessage =
                    "No response and no exception in intent"))
                }
            } else {
                // Any result other than RESULT_OK from the authorization flow is passed on as a
                // cancellation, with an exception intent attached.
                finishWithFailure(Activity.RESULT_CANCELED, LegoIdException(fallbackMessage =
                "User cancelled the authorization flow"))
            }
        }
    }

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
        LegoIdManager.logger.info("RefreshActivity", "onRegisterFailed: ${exception.getErrorMessage()}")
        setResult(resultCode, exception.toIntent())
        finish()
        overridePendingTransition(0, 0)
    }

    private fun finishWithSuccess() {
        LegoIdManager.logger.info("RefreshActivity", "onRegisterSucceeded")
        setResult(Activity.RESULT_OK)
        finish()
        overridePendingTransition(0, 0)
    }

    companion object {
        /**
         * A null or empty promptLogin or oneTimeToken is left out of the intent, so the activity
         * sees it as absent.
         */
        fun start(activity: Activity, promptLogin: String? = null, requestCode: Int, oneTimeToken: String? = null) {
            val intent = Intent(activity, RegisterActivity::class.java)
            if (!TextUtils.isEmpty(promptLogin)) {
                intent.putExtra("promptLogin", promptLogin)
            }
            if (!TextUtils.isEmpty(oneTimeToken)) {
                intent.putExtra("ott", oneTimeToken)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
