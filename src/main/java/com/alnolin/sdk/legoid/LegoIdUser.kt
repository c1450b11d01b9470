/*
 * Builds a user from a claims map, copying each known claim into a typed property when its value
 * has the expected type and ignoring it otherwise. The companion checks for the claims that the
 * lateinit fields need.
 */
package com.alnolin.sdk.legoid

import java.util.UUID

data class LegoIdUser(
    val claims: Map<String, Any>,
    val isAuthorized: Boolean,
) {

    /**
     * This stays uninitialized when "sub" is missing or not a String, and reading it then throws.
     * A String that is not a valid UUID makes the constructor throw.
     */
    lateinit var publicUserId: UUID
    lateinit var nickName: String
    var isAdult: Boolean = false
        private set
    var isEmailVerified: Boolean = false
        private set
    var age: Int? = null
        private set

    init {
        claims["sub"]?.let {
            if (it is String) {
                publicUserId = UUID.fromString(it)
            }
        }
        claims["nickname"]?.let {
            if (it is String) {
                nickName = it
            }
        }
        claims["isadult"]?.let {
            if (it is Boolean) {
                isAdult = it
            }
        }
        claims["email_verified"]?.let {
            if (it is Boolean) {
                isEmailVerified = it
            }
        }
        claims["age"]?.let {
            // Only an Int is accepted, so a Long or Double age is ignored and age stays null.
            if (it is Int) {
                age = it
            }
        }
    }

    companion object ClaimsValidator {
        fun areRequiredClaimsPresent(claims: Map<String, Any>): Boolean {
            val areAllRequiredClaimsPresent =
                claims.containsKey("sub") && claims.containsKey("nickname")
            LegoIdManager.logger.debug(
                "LegoIdUser",
                "All the required claims are available for creating the user: $areAllRequiredClaimsPresent"
            )
            return areAllRequiredClaimsPresent
        }
    }
}
