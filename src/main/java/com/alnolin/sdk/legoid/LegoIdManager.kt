/*
 * Holds the process-wide sign-in state, and initialize must run before any other call because the
 * fields it sets are lateinit. A single AppAuthManager is created lazily by initAppAuthManager and
 * reused by initPresenter, getAuthorizationHeader and endSession until reset clears it. As that
 * manager's AuthListener, the object receives sign-in and sign-out callbacks, keeps currentUser in
 * step and forwards each change to the optional userListener.
 */
package com.alnolin.sdk.legoid

import android.app.Application
import android.os.Looper
import net.openid.appauth.AuthorizationException
import java.util.concurrent.CountDownLatch

object LegoIdManager : AppAuthManager.AuthListener {

    private lateinit var application: Application
    private lateinit var legoIdConfiguration: LegoIdConfiguration
    lateinit var redirectUri: RedirectUri
    private lateinit var scopes: Array<String>
    lateinit var environment: Environment2
    lateinit var logger: Logger
    internal var currentUser: LegoIdUser? = null
    private var userListener: EventListener? = null
    private var appAuthManager: AppAuthManager? = null
    /**
     * These are the hosts allowed to receive a bearer token; isHostAllowed does the matching.
     */
    private val allowedDomains: List<String> = listOf("company.example")

    fun initialize(
        application: Application,
        legoIdConfiguration: LegoIdConfiguration,
        redirectScheme: String,
        redirectHost: String,
        scopes: Array<String>,
        environment: Environment2,
        logger: Logger
    ) {
        LegoIdManager.application = application
        LegoIdManager.legoIdConfiguration = legoIdConfiguration
        // The path parts of the two redirect kinds come from string resources, so the caller
        // chooses only the scheme and host.
        this.redirectUri = RedirectUri(redirectScheme, redirectHost, application.resources.getString(R.string.REDIRECT_AUTH_RESPONSE), application.resources.getString(R.string.REDIRECT_CUSTOM_FLOW_RESPONSE))
        this.scopes = scopes
        this.environment = environment

        LegoIdManager.logger = logger
    }

    fun setUserListener(listener: EventListener?) {
        userListener = listener
    }

    fun initPresenter(
        callback: (LegoIdPresenter) -> Unit,
        errorCallback: (LegoIdException) -> Unit
    ) {
        initAppAuthManager({ appAuthManager ->
            callback(
                LegoIdPresenter(
                    legoIdConfiguration,
                    appAuthManager,
                    application
                )
            )
            logger.debug("LegoId","Lego Id Presenter initialized.")
        }) { error ->
            errorCallback(LegoIdException(error))
            logger.warn("LegoId","Failed to initLegoIdPresenter: ${error.message}")
        }
    }

    internal fun initAppAuthManager(
        successCallback: (AppAuthManager) -> Unit,
        errorCallback: (AuthorizationException) -> Unit
    ) {
        // The manager is cached only after start succeeds, so a failed start leaves it null and
        // the next call tries again.
        if (appAuthManager == null) {
            AppAuthManager.start(
                application,
                legoIdConfiguration,
                redirectUri,
                scopes,
                this,
                { authManager ->
                    appAuthManager = authManager
                    successCallback(authManager)
                },
                errorCallback
            )
        } else {
            successCallback(appAuthManager as AppAuthManager)
        }
    }

    override fun onSignedIn(legoIdUser: LegoIdUser?) {
        // An event is sent only when the claims differ from the current user's, so repeated
        // sign-in callbacks with the same claims change nothing, while the log line still runs
        // every time.
        if (this@LegoIdManager.currentUser == null || this@LegoIdManager.currentUser!!.claims != legoIdUser?.claims) {
            this@LegoIdManager.currentUser = legoIdUser
            userListener?.onEvent(UserEvent(legoIdUser))
        }
        logger.debug("LegoId", "User updated: ${legoIdUser?.claims}")
    }

    override fun onSignedOut() {
        this@LegoIdManager.currentUser = null
        userListener?.onEvent(UserEvent(null))
        logger.debug("LegoId", "User logged out")
    }

    fun endSession() {
        appAuthManager?.logout()
    }

    /**
     * Drops the cached AppAuthManager, so the next use fetches the service configuration again and
     * starts from the persisted state.
     */
    fun reset() {
        appAuthManager = null
    }

    // Blocks the calling thread until a token is available or the request failed.
    @Synchronized
    fun getAuthorizationHeader(
        host: String,
        forceTokenRefresh: Boolean = false
    ): Pair<String, String>? {
        // The method waits on a latch, so on the main thread it would block the UI; it throws
        // instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw LegoIdException(
                fallbackMessage = "getAuthorizationHeader must run on a different thread than the main thread"
            )
        }

        if (isHostAllowed(host, allowedDomains).not()) {
            logger.warn("LegoId", "Invalid host: $host. Supported domains: $allowedDomains")
            return null
        }

        var token: String? = null

        // Each of the three outcomes below counts the latch down once, so await returns after
        // success, token failure or a failed manager start. Only success sets token.
        val countDownLatch = CountDownLatch(1)
        initAppAuthManager({ authManager ->
            if (forceTokenRefresh) {
                // This runs before performWithFreshTokens so that the refresh mark is in place
                // when the token is requested.
                authManager.markForRefresh()
            }
            authManager.performWithFreshTokens(
                { accessToken ->
                    token = accessToken
                    countDownLatch.countDown()
                }, { error ->
                    countDownLatch.countDown()
                    logger.warn(
                        "LegoId",
                        "Failed to getAuthorizationHeader.performActionWithFreshTokens: ${error.message}"
                    )
                }
            )
        }, { error ->
            countDownLatch.countDown()
            logger.warn(
                "LegoId",
                "Failed to getAuthorizationHeader.initAppAuthManager: ${error.message}"
            )
        })
        countDownLatch.await()

        // For example, token "abc" yields the pair ("Authorization", "Bearer abc"), ready to add
        // as an HTTP header; any failure yields null.
        return if (token != null) {
            "Authorization" to "Bearer $token"
        } else {
            null
        }
    }

    private fun isHostAllowed(host: String, allowedDomains: List<String>): Boolean {
        // With company.example, "company.example" and "api.company.example" pass, while
        // "xcompany.example" fails because the suffix check needs the leading dot. Matching is
        // case-sensitive.
        for (domain in allowedDomains) {
            // Accept the domain itself or one of its subdomains only.
            if (host == domain || host.endsWith(".$domain")) return true
        }
        return false
    }


}
