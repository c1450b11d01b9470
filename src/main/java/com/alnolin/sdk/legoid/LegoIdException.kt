/*
 * Wraps a sign-in failure in one exception that can be rebuilt from a result Intent and turned
 * back into one. The wrapped cause comes from the constructor, unless the Intent carries a
 * serialized AppAuth or custom-flow error, which then replaces it. Both toIntent and
 * getErrorMessage branch on that wrapped value and fall back to fallbackMessage when it is of
 * neither known type.
 */
package com.alnolin.sdk.legoid

import android.content.Intent
import net.openid.appauth.AuthorizationException

class LegoIdException(
    cause: Exception? = null,
    intentData: Intent? = null,
    private val fallbackMessage: String? = null,
) : Exception() {

    private var exception: Exception? = cause

    init {
        // The AppAuth extra is checked first, so if both extras are present the custom-flow one is
        // ignored.
        if (intentData != null) {
            if (intentData.hasExtra("net.openid.appauth.AuthorizationException")) {
                exception = AuthorizationException.fromJson(
                    intentData.getStringExtra("net.openid.appauth.AuthorizationException")!!
                )
            } else if (intentData.hasExtra("com.alnolin.sdk.legoid.CustomFlowException")) {
                exception = CustomFlowException.fromJson(
                    intentData.getStringExtra("com.alnolin.sdk.legoid.CustomFlowException")!!
                )
            }
        }
    }

    fun toIntent(): Intent {
        return when (exception) {
            is CustomFlowException -> {
                (exception as CustomFlowException).toIntent()
            }
            is AuthorizationException -> {
                (exception as AuthorizationException).toIntent()
            }
            else -> {
                CustomFlowException(0, 0, fallbackMessage, fallbackMessage).toIntent()
            }
        }
    }

    fun getErrorMessage() = when (exception) {
        is CustomFlowException -> {
            (exception as CustomFlowException).errorDescription
        }
        is AuthorizationException -> {
            (exception as AuthorizationException).errorDescription
        }
        else -> {
            // A plain non-null cause supplies its own message; only a null cause uses
            // fallbackMessage.
            if (exception is Exception) exception?.message else fallbackMessage
        }
    }
}
