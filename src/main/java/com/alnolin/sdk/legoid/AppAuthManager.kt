/*
 * Runs the OpenID Connect sign-in for the app through AppAuth. The companion's start fetches the
 * issuer's discovery configuration and only then builds the manager, whose constructor refreshes
 * tokens for an already authorized saved state and then loads user info. Callers launch the
 * browser authorization, pass the returned AuthorizationResponse to exchangeCode, and later use
 * performWithFreshTokens or refreshAccessToken. The AuthState held by AuthStateManager is the
 * shared state that isAuthorized, refreshes and sign-out read, and that fresh-token actions and
 * sign-out write back. User info and one-time tokens are fetched on AsyncTask background threads,
 * and results go to the AuthListener or to per-call callbacks.
 */
package com.alnolin.sdk.legoid

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.AsyncTask
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.NoClientAuthentication
import net.openid.appauth.TokenResponse
import net.openid.appauth.browser.AnyBrowserMatcher
import net.openid.appauth.connectivity.DefaultConnectionBuilder
import org.json.JSONException
import org.json.JSONObject

/**
 * Class managing the sign-in interaction. Uses the AppAuth SDK internally.
 */
class AppAuthManager private constructor(
    application: Application,
    private val appAuthConfiguration: AppAuthConfiguration,
    private val serviceConfiguration: AuthorizationServiceConfiguration,
    private val idConfiguration: LegoIdConfiguration,
    private val redirectUri: RedirectUri,
    private val scopes: Array<String>,
    private val listener: AuthListener
) {
    // object used to persist the authorization state
    private var authStateManager: AuthStateManager = AuthStateManager.getInstance(application)

    /**
     * Used to build the browser intents and run every token request, with the browser and
     * connection settings chosen in AuthConfigCallback.
     */
    private var authService = AuthorizationService(application, appAuthConfiguration)

    /**
     * Kotlin runs initializers in the order they are written, so this block must stay below
     * authStateManager and authService or it would read them before they are set. When the saved
     * state is not authorized, nothing happens and the listener is not called until a later
     * sign-in. A failed refresh is only logged.
     */
    init {
        if (isAuthorized) {
            authStateManager.current.performActionWithFreshTokens(authService, object : AuthState.AuthStateAction {
                override fun execute(accessToken: String?, idToken: String?, ex: AuthorizationException?) {
                    if (ex != null) {
                        LegoIdManager.logger.debug(TAG, "Refresh token exception: ${ex.message}")
                    } else {
                        // The fresh-token action may have updated the current AuthState in place,
                        // so it is written back before user info is requested with no callback,
                        // which ends in listener.onSignedIn.
                        authStateManager.replace(authStateManager.current)
                        fetchUserInfo(null)
                    }
                }
            })
        }
    }

    fun getAppAuthConfiguration(): AppAuthConfiguration {
        return appAuthConfiguration
    }

    fun getRedirectUri(): RedirectUri {
        return redirectUri
    }

    /**
     * Read from the current saved state on each access, so it changes as soon as signOut or a
     * refresh replaces that state.
     */
    val isAuthorized: Boolean
        /**
         * Gets whether the user is authorized.
         */
        get() = authStateManager.current.isAuthorized

    /**
     * Starts the authorization by opening first the browser with an auth intent and then the app via the "redirect url" set.
     */
    fun startAuthorization(context: Activity, loginHint: String?, requestCode: Int) {
        // Sent as extra authorization request parameters, with booleans as the strings "true" or
        // "false". hideCloseButton is always "true".
        val additionalParameters = HashMap<String, String>()
        additionalParameters["appContext"] = idConfiguration.isAppContext.toString()
        additionalParameters["adultexperience"] = idConfiguration.isAdultExperience.toString()
        additionalParameters["hideExternalLogin"] = idConfiguration.isHideExternalLogin.toString()
        additionalParameters["childsignupexperience"] = idConfiguration.childSignupExperience.label
        additionalParameters["hideCloseButton"] = true.toString()

        launchAuthorization(loginHint, additionalParameters, context, requestCode)
    }

    /**
     * Starts the authorization with the given one-time token passed as the ACR value.
     */
    fun startAuthorization(context: Activity, loginHint: String?, requestCode: Int, ott: String) {
                val additionalParameters = HashMap<String,String>()
                additionalParameters["appContext"] = idConfiguration.isAppContext.toString()
        additionalParameters["adultexperience"] = idConfiguration.isAdultExperience.toString()
        additionalParameters["hideExternalLogin"] = idConfiguration.isHideExternalLogin.toString()
        additionalParameters["childsignupexperience"] = idConfiguration.childSignupExperience.label
                // The one-time token travels as acr_values. The other parameters match the
                // overload without a token.
                additionalParameters["acr_values"] = ott
        additionalParameters["hideCloseButton"] = true.toString()
        launchAuthorization(loginHint, additionalParameters, context, requestCode)
    }

    private fun launchAuthorization(loginHint: String?, additionalParameters: HashMap<String, String>, context: Activity, requestCode: Int) {
        // Requests the authorization code flow ("code") for the configured client id, scopes and
        // redirect URI.
        val authRequestBuilder = AuthorizationRequest.Builder(serviceConfiguration, idConfiguration.clientId, "code", redirectUri.uri)
                .setScopes(scopes.asIterable())
                .setAdditionalParameters(additionalParameters)
        // The login hint is only set when one is given, so null leaves it out of the request.
        if (loginHint != null) {
            authRequestBuilder.setLoginHint(loginHint)
        }
        val authRequest = authRequestBuilder.build()

        val authIntent = authService.getAuthorizationRequestIntent(authRequest)
        // The result comes back to the Activity's onActivityResult under requestCode. The caller
        // must pull out the AuthorizationResponse there and pass it to exchangeCode.
        context.startActivityForResult(authIntent, requestCode)
    }

    /**
     * Swaps the authorization code for tokens. The result only goes to the callback, and this
     * method does not write it into the saved AuthState.
     */
    fun exchangeCode(resp: AuthorizationResponse, callback: (TokenResponse?, AuthorizationException?) -> Unit) {
        val codeExchangeRequest = resp.createTokenExchangeRequest()
        val callbackWrapper = TokenExchangeCallback(callback)
        authService.performTokenRequest(codeExchangeRequest, callbackWrapper)
    }

    /**
     * Logs the outcome without token values and forwards both arguments unchanged to the caller's
     * lambda.
     */
    private class TokenExchangeCallback(private val callback: (TokenResponse?, AuthorizationException?) -> Unit) : AuthorizationService.TokenResponseCallback {
        override fun onTokenRequestCompleted(
            tokenResponse: TokenResponse?, tokenException: AuthorizationException?) {
            if (tokenResponse != null) {
                LegoIdManager.logger.debug(TAG, "ACCESS Token received")
                LegoIdManager.logger.debug(TAG, "Refresh Token received")
            } else {
                LegoIdManager.logger.warn(TAG, "Token exchange failed: ${tokenException?.message}")
            }
            callback.invoke(tokenResponse, tokenException)

        }
    }

    /**
     * Builds the request from the refresh token in the current saved state and sends it with
     * NoClientAuthentication, so no client secret is attached. The response only reaches the
     * callback and is not merged into the saved state here.
     */
    fun refreshAccessToken(callback: (TokenResponse?, AuthorizationException?) -> Unit) {
        val refreshTokenRequest = authStateManager.current.createTokenRefreshRequest()
        val callbackWrapper = TokenRefreshCallback(callback)
        authService.performTokenRequest(refreshTokenRequest, NoClientAuthentication.INSTANCE, callbackWrapper)
    }


    /**
     * Same forwarding as TokenExchangeCallback, with a refresh-specific warning.
     */
    private class TokenRefreshCallback(private val callback: (TokenResponse?, AuthorizationException?) -> Unit) : AuthorizationService.TokenResponseCallback {
        override fun onTokenRequestCompleted(tokenResponse: TokenResponse?, tokenException: AuthorizationException?) {
            if (tokenResponse != null) {
                LegoIdManager.logger.debug(TAG, "ACCESS Token received")
                LegoIdManager.logger.debug(TAG, "Refresh Token received")
            } else {
                LegoIdManager.logger.warn(TAG, "Token refresh failed: ${tokenException?.message}")
            }
            callback.invoke(tokenResponse, tokenException)
        }
    }

    /**
     * Executes an action after obtaining fresh access token
     */
    fun performWithFreshTokens(success: (accessToken: String) -> Unit, failure: (exception: AuthorizationException) -> Unit) {
        // AppAuth refreshes first only when the token is expired or marked through markForRefresh.
        // Otherwise the stored access token is handed over directly.
        authStateManager.current.performActionWithFreshTokens(authService, object : AuthState.AuthStateAction {
            override fun execute(
                maybeAccessToken: String?,
                idToken: String?,
                ex: AuthorizationException?) {
                // On error, failure runs and the state is not written back.
                if (ex != null) {
                    failure.invoke(ex)
                    return
                }

                // With neither an error nor a token, neither callback runs and the action throws
                // IllegalStateException.
                if (maybeAccessToken == null) {
                    LegoIdManager.logger.warn(TAG, "Both authorization exception and access token are null: ${ex?.message}")
                    throw IllegalStateException("Both authorization exception and access token are null!")
                }

                // Writes the possibly refreshed state back before success runs, so the saved state
                // matches the token that is handed out.
                authStateManager.replace(authStateManager.current)
                success.invoke(maybeAccessToken)
            }
        })
    }

    /**
     * Lowest level sign out, does not invoke the AuthListener callback.
     */
    fun signOut() {
        // A new AuthState holding only the service configuration has no tokens, so isAuthorized
        // turns false at once.
        authStateManager.replace(AuthState(serviceConfiguration))
    }

    /**
     * Sign out and invoke the AuthListener.onSignedOut
     */
    fun logout() {
        // State is cleared before the listener runs, so onSignedOut already sees the user as
        // unauthorized.
        signOut()
        listener.onSignedOut()
    }

    /**
     * onFailure gets the parsed OneTimeToken when it is invalid, or null when the request or
     * parsing failed.
     */
    interface OneTimeTokenListener {
        fun onSuccess(ott: String)
        fun onFailure(reason: Any?)
    }


    /**
     * Reads the current access token now, without refreshing it, and sends no cookie. execute()
     * queues the task on AsyncTask's default executor, unlike fetchUserInfo, which uses the thread
     * pool.
     */
    fun fetchOneTimeToken(callback: OneTimeTokenListener) {
        OneTimeTokenTask(
            idConfiguration.onetimeToken,
            null,
            authStateManager.current.accessToken, callback).execute()

    }

    private class OneTimeTokenTask(
        private val uri: Uri,
        private val cookie: String?,
        private val accessToken: String?,
        private val oneTimeTokenListener: OneTimeTokenListener
    ) : AsyncTask<Void, Void, OneTimeToken?>() {
        /**
         * Network and JSON errors are logged and end in null. Other exception types are not caught
         * here.
         */
        override fun doInBackground(vararg voids: Void): OneTimeToken? {
            val conn = DefaultConnectionBuilder.INSTANCE.openConnection(uri)
            try {
                conn.requestMethod = "GET"
                // The Cookie header is only added when a cookie was given. fetchOneTimeToken
                // always passes null.
                if (cookie != null)
                    conn.setRequestProperty("Cookie", cookie)
                // With a null access token, the request goes out without an Authorization header.
                accessToken?.let {
                    LegoIdManager.logger.debug(TAG, "token set")
                    conn.addRequestProperty("Authorization", "Bearer $it")
                }

                conn.connect()
                val stream = conn.inputStream

                val stringResponse = StreamUtils.readBuffered(stream)
                val json = JSONObject(stringResponse)
                LegoIdManager.logger.debug(TAG, "json received")
                return OneTimeToken(json)

            } catch (ioEx: IOException) {
                LegoIdManager.logger.debug(
                    TAG,
                    "Network error when retrieving one time token "  + ioEx.message
                )

            } catch (jsonEx: JSONException) {
                LegoIdManager.logger.debug(
                    TAG,
                    "Error parsing one time token " +  jsonEx.message
                )

            }

            return null

        }

        override fun onPostExecute(ott: OneTimeToken?) {
            super.onPostExecute(ott)
            // Success needs both a parsed token and isValid. The !! relies on a valid token always
            // carrying a non-null ott.
            if (ott != null && ott.isValid) {
                val s = ott.ott
                oneTimeTokenListener.onSuccess(s!!)
            } else {
                oneTimeTokenListener.onFailure(ott)
            }
            LegoIdManager.logger.debug(
                TAG,
                "Post execute is success " + ott?.isValid

            )

        }
    }


    interface UserInfoCallback {
        fun onSuccess()
        fun onFailure()
    }

    /**
     * Requests the user info (via the user info endpoint)
     */
    fun fetchUserInfo(callback: UserInfoCallback? = null) {
        // The thread pool lets this run alongside other AsyncTasks instead of waiting behind them
        // on the serial executor.
        UserInfoTask(serviceConfiguration, listener, authStateManager, callback)
            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    private class UserInfoTask constructor(
        private val serviceConfiguration: AuthorizationServiceConfiguration?,
        private val listener: AuthListener,
        private val authStateManager: AuthStateManager,
        private val callback: UserInfoCallback?
    ) : AsyncTask<Void, Void, Map<String, Any>>() {
        override fun doInBackground(vararg voids: Void): Map<String, Any>? {
            // Without a discovery document the task yields null, and the listener then gets
            // onSignedIn(null).
            val discoveryDoc = serviceConfiguration?.discoveryDoc ?: return null

            try {

                // A missing endpoint becomes the string "null", which throws MalformedURLException
                // and ends in null. Because of that, the !! below only runs once the endpoint is
                // known to be non-null.
                val url = URL(discoveryDoc.userinfoEndpoint.toString())
                var json:Map<String,Any>? = null


                try {
                    val conn = url.openConnection() as HttpURLConnection


                    // An extra header is looked up by the endpoint's host, and its pair supplies
                    // the header name and value. When no header is returned, the request goes out
                    // without one.
                    val header = LegoIdManager.getAuthorizationHeader(discoveryDoc.userinfoEndpoint!!.host!!)
                    if (header != null ) {
                        conn.setRequestProperty(
                            header.first as String,
                            header.second as String
                        )

                    }
                    // Redirects are not followed, so a 3xx reply falls into the non-2xx branch and
                    // yields null.
                    conn.instanceFollowRedirects = false
                    val responseCode = conn.responseCode

                    if (responseCode in 200..299) {
                        val inputStream = conn.inputStream
                        val reader = BufferedReader(InputStreamReader(inputStream))
                        val sb = StringBuilder()
                        // A read error is logged and whatever part of the body was read is kept.
                        // The finally block closes the reader and disconnects either way.
                        try {
                            var line: String? = reader.readLine()
                            while (line != null) {
                                sb.append(line)
                                line = reader.readLine()
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            LegoIdManager.logger.warn(
                                TAG,
                                "Error while getting response in FetchUserInfoAsyncTask"
                            )

                        } finally {
                            reader.close()
                            conn.disconnect()
                        }
                        // An empty body or a JSON parse error leaves json null, which is delivered
                        // as a failed sign-in.
                        if (sb.isNotEmpty()) {
                            try {
                                json = JsonUtils.INSTANCE.toMap((JSONObject(sb.toString())))
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                LegoIdManager.logger.warn(
                                    TAG,
                                    "Error while parsing response in FetchUserInfoAsyncTask"
                                )

                            }
                        }

                    } else {
                        return null
                    }


                } catch (ioEx: IOException) {
                    LegoIdManager.logger.debug(
                        TAG,
                        "FetchUserInfoAsyncTask Failed: " + ioEx.message
                    )
                }

                return json


            } catch (urlEx: MalformedURLException) {
                LegoIdManager.logger.debug(
                    TAG,
                    "Failed to construct user info endpoint URL " + urlEx.message
                )

            }

            return null
        }

        /**
         * Runs on the main thread, so the listener and callback are called there.
         */
        override fun onPostExecute(json: Map<String, Any>?) {
            deliverUserInfo(json)
        }

        /**
         * The listener is always notified, with null when the claims are missing or rejected by
         * LegoIdUser.areRequiredClaimsPresent. The callback is optional.
         */
        private fun deliverUserInfo(claims: Map<String, Any>?) {
            // The user's authorized flag is read from the saved state at delivery time, not when
            // the task started.
            if (claims != null && LegoIdUser.areRequiredClaimsPresent(claims)) {
                listener.onSignedIn(LegoIdUser(claims, authStateManager.current.isAuthorized))
                callback?.onSuccess()
            } else {
                listener.onSignedIn(null)
                callback?.onFailure()
                LegoIdManager.logger.debug(
                    TAG,
                    "Claims are null or invalid user: $claims"
                )

            }
        }
    }





    /**
     * Authentication callback
     */
    interface AuthListener {
        /**
         * Called with the user once the user info is fetched, or with null if it is missing or invalid
         */
        fun onSignedIn(user: LegoIdUser?)

        /**
         * Called when the user is successfully signed out
         */
        fun onSignedOut()

    }

    companion object {
        /**
         * Fetches the service configuration and passes an instance of [AppAuthManager] to the success callback.
         */
        fun start(
            application: Application,
            legoIdConfiguration: LegoIdConfiguration,
            redirectUri: RedirectUri,
            scopes: Array<String>,
            listener: AuthListener,
            successCallback: (AppAuthManager) -> Unit,
            errorCallback: (AuthorizationException) -> Unit
        ) {
            // Fetches the OpenID discovery document for the authority asynchronously. The manager
            // only exists once this succeeds.
            AuthorizationServiceConfiguration.fetchFromIssuer(
                Uri.parse(legoIdConfiguration.authority.toString()),
                AuthConfigCallback(
                    errorCallback, successCallback, application, legoIdConfiguration, redirectUri, scopes, listener
                )
            )
        }

        private class AuthConfigCallback(private val errorCallback: (AuthorizationException) -> Unit,
                                         private val  successCallback: (AppAuthManager) -> Unit,
                                         private val application: Application,
                                         private val  configuration: LegoIdConfiguration,
                                         private val  redirectUri: RedirectUri,
                                         private val  scopes: Array<String>,
                                         private val  listener: AuthListener) :
            AuthorizationServiceConfiguration.RetrieveConfigurationCallback {
            override fun onFetchConfigurationCompleted(
                serviceConfiguration: AuthorizationServiceConfiguration?,
                ex: AuthorizationException?) {
                // On error no manager is created, and only errorCallback runs.
                if (ex != null) {
                    errorCallback.invoke(ex)
                } else {
                    // Any installed browser may host the sign-in page. Connections use AppAuth's
                    // default builder, the same one OneTimeTokenTask uses.
                    val builder = AppAuthConfiguration.Builder()
                        .setBrowserMatcher(AnyBrowserMatcher.INSTANCE)
                        .setConnectionBuilder(DefaultConnectionBuilder.INSTANCE)
                    val appAuthConfiguration = builder.build()

                    // The !! relies on AppAuth supplying a configuration whenever the exception is
                    // null.
                    successCallback.invoke(
                        AppAuthManager(
                            application,
                            appAuthConfiguration,
                            serviceConfiguration!!,
                            configuration,
                            redirectUri,
                            scopes,
                            listener
                        )
                    )
                }
            }
        }

        private const val TAG = "AppAuthManager"
    }
    /**
     * Marks the current state so the next performWithFreshTokens refreshes even if the token has
     * not expired. The flag is set in memory and not written back through replace here.
     */
    internal fun markForRefresh() {
       authStateManager.current.setNeedsTokenRefresh(true)
    }
}
