package com.alnolin.legotv.mobile.account

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.alnolin.legotv.mobile.LEGOTVApplication
import com.alnolin.legotv.mobile.feature.shared.LegoIdBaseActivity
import com.alnolin.sdk.legoid.FailureCallback
import com.alnolin.sdk.legoid.LegoIdPresenter

private fun LegoIdBaseActivity.getLegoIdPresenterLiveData(): LiveData<LegoIdPresenter?> {
    return (application as LEGOTVApplication).legoId.presenter
}

fun LegoIdBaseActivity.getLegoIdUserLiveData() =
    (application as LEGOTVApplication).legoId.userLiveData

/**
 * Check if there is a logged user.
 */
fun LegoIdBaseActivity.isLoggedIntoLegoId(): Boolean {
    // The && short-circuits, so the !! runs only after legoIdIsReady has seen a non-null
    // presenter.
    return legoIdIsReady && getLegoIdPresenterLiveData().value!!.isLoggedIn
}

/**
 * Check if LEGO iD service is initialized and ready to be used.
 */
val LegoIdBaseActivity.legoIdIsReady: Boolean
    get() = getLegoIdPresenterLiveData().value != null

/**
 * Get LEGO iD access token.
 */
fun LegoIdBaseActivity.getLegoIdAccessToken(): String? =
    (application as LEGOTVApplication).legoId.accessToken

/**
 * Observe LEGO iD service is initialized and ready to be used.
 */
fun LegoIdBaseActivity.observeLegoIdReadyState(onLegoIdReadyChanged: (Boolean) -> Unit) {
    // The observer is bound to this activity's lifecycle. It receives the current presenter state
    // once the activity is active and is removed when the activity is destroyed.
    getLegoIdPresenterLiveData().observe(this, object : Observer<LegoIdPresenter?> {
        override fun onChanged(presenter: LegoIdPresenter?) {
            // A null presenter reports false, so the callback also fires when the service becomes
            // unavailable.
            onLegoIdReadyChanged(presenter != null)
        }
    })
}

fun LegoIdBaseActivity.observeLegoIdUser(onLegoIdUserChanged: (AccountState) -> Unit) {
    getLegoIdUserLiveData().observe(
        this,
        Observer<AccountState>(onLegoIdUserChanged)
    )
}

/**
 * Present LEGO iD login screen.
 * If the LegoIdPresenter is not initialized, the call will be ignored.
 * If starting the login fails, AccountListeners will be notified with an error.
 *
 * @see com.alnolin.legotv.mobile.account.AccountListeners.ListenerRegistry.dispatchActivityResult
 */
fun LegoIdBaseActivity.presentLegoIdLogin() {
    if(!checkIfLegoIdIsReady()) return
    try {
        getLegoIdPresenterLiveData().value?.startLogin(
            this,
            2001
        )
    } catch (e: Exception) {
        // The failure is reported under the same request code given to startLogin, so listeners
        // can match it to this request.
        AccountListeners.Companion.dispatchActivityResult(2001, 3, this)
    }
}

/**
 * Present a LEGO iD screen which retrieves a new access token.
 * If the LegoIdPresenter is not initialized, the call will be ignored.
 */
fun LegoIdBaseActivity.refreshLegoIdAccessToken() {
    if(!checkIfLegoIdIsReady()) return
    getLegoIdPresenterLiveData().value?.startAnonymous(
        this,
        2007
    )
}

/**
 * Present an anonymous account sign in screen.
 * If the LegoIdPresenter is not initialized, the call will be ignored.
 * If starting the screen fails, AccountListeners will be notified with an error.
 *
 * @see com.alnolin.legotv.mobile.account.AccountListeners.ListenerRegistry.dispatchActivityResult
 */
fun LegoIdBaseActivity.presentRegisterAnonymousLegoIdAccount() {
    if(!checkIfLegoIdIsReady()) return
    try {
        getLegoIdPresenterLiveData().value?.startRegisterPlayAccount(
            this,
            2002
        )
    } catch (e: Exception) {
        AccountListeners.Companion.dispatchActivityResult(2002, 3, this)
    }
}

/**
 * Present a full LEGO iD account registration screen.
 * If the LegoIdPresenter is not initialized, the call will be ignored.
 * If starting the screen fails, AccountListeners will be notified with an error.
 *
 * @see com.alnolin.legotv.mobile.account.AccountListeners.ListenerRegistry.dispatchActivityResult
 */
fun LegoIdBaseActivity.presentRegisterFullLegoIdAccount() {
    if(!checkIfLegoIdIsReady()) return
    try {
        getLegoIdPresenterLiveData().value?.startRegisterAccount(
            this,
            2004
        )
    } catch (e: Exception) {
        AccountListeners.Companion.dispatchActivityResult(2004, 3, this)
    }
}

/**
 * Present a child account registration screen.
 * If starting the screen fails, AccountListeners will be notified with an error.
 */
fun LegoIdBaseActivity.presentRegisterLegoIdChild() {
    if(!checkIfLegoIdIsReady()) return
    try {
        // The presenter was checked non-null just above. If it is null here, the
        // NullPointerException falls into the catch below and is reported like a failed start.
        getLegoIdPresenterLiveData().value!!.startRegisterChildAccount(
            this,
            2003
        )
    } catch (e: Exception) {
        AccountListeners.Companion.dispatchActivityResult(2003, 3, this)
    }
}

/**
 * Present LEGO iD register account screen, which allows anonymous accounts to create a full LEGO iD.
 *
 * @see LegoIdBaseActivity.logoutOfLegoId
 * @see LegoIdBaseActivity.presentRegisterAnonymousLegoIdAccount
 * @see LegoIdBaseActivity.refreshLegoIdAccessToken
 */
fun LegoIdBaseActivity.presentUpgradeLegoIdAccount(ottFailedListener: FailureCallback) {
    if(!checkIfLegoIdIsReady()) return
    getLegoIdPresenterLiveData().value?.startUpgradeAccount(
        this,
        2005,
        ottFailedListener
    )
}

/**
 * Logout of the current account.
 * If the LegoIdPresenter is not initialized, the call will be ignored.
 */
fun LegoIdBaseActivity.logoutOfLegoId() {
    if(!checkIfLegoIdIsReady()) return
    getLegoIdPresenterLiveData().value?.logout()
    // Listeners are told only after the presenter's logout has been called, and never when no
    // presenter exists.
    AccountListeners.Companion.dispatchLogoutSuccess(this)
}

/**
 * Every present, refresh and logout call returns early when this is false. Callers should wait for
 * observeLegoIdReadyState or legoIdIsReady rather than retry.
 */
fun LegoIdBaseActivity.checkIfLegoIdIsReady(): Boolean {
    if(getLegoIdPresenterLiveData().value == null) {
        Log.e(
            "LegoIdExtension",
            "The LEGO ID presenter is not initialized. Use observeLegoIdReadyState and legoIdIsReady to know when it is initialized."
        )
        return false
    }
    return true
}
