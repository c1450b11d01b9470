package com.alnolin.sdk.legoid

import android.content.Context
import android.content.SharedPreferences
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.TokenResponse
import org.json.JSONException
import java.util.concurrent.atomic.AtomicReference

/**
 * Holds the AppAuth AuthState of the session, in memory and persisted in SharedPreferences, so a
 * signed-in user stays signed in across restarts. One instance per process.
 */
class AuthStateManager private constructor(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
    private val currentAuthState = AtomicReference<AuthState>()

    /**
     * The state read from storage on first use, or an empty state when nothing (or nothing
     * readable) is stored.
     */
    val current: AuthState
        get() {
            currentAuthState.get()?.let { return it }
            val state = readState()
            return if (currentAuthState.compareAndSet(null, state)) state else currentAuthState.get()
        }

    /**
     * Stores the state and makes it the current one.
     */
    fun replace(state: AuthState): AuthState {
        writeState(state)
        currentAuthState.set(state)
        return state
    }

    fun updateAfterAuthorization(response: AuthorizationResponse): AuthState {
        val state = current
        state.update(response, null)
        return replace(state)
    }

    fun updateAfterTokenResponse(response: TokenResponse?, ex: AuthorizationException?): AuthState {
        val state = current
        state.update(response, ex)
        return replace(state)
    }

    private fun readState(): AuthState {
        val json = prefs.getString(KEY_STATE, null) ?: return AuthState()
        return try {
            AuthState.jsonDeserialize(json)
        } catch (ex: JSONException) {
            AuthState()
        }
    }

    private fun writeState(state: AuthState) {
        prefs.edit().putString(KEY_STATE, state.jsonSerializeString()).commit()
    }

    companion object {
        private const val STORE_NAME = "AuthState"
        private const val KEY_STATE = "state"
        private var instance: AuthStateManager? = null

        @Synchronized
        fun getInstance(context: Context): AuthStateManager {
            return instance ?: AuthStateManager(context.applicationContext).also { instance = it }
        }
    }
}
