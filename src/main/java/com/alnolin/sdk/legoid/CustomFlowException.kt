package com.alnolin.sdk.legoid

import android.content.Intent
import org.json.JSONObject

/**
 * An error from a custom (web) account flow. It travels in a result intent as JSON, under the
 * extra LegoIdException reads it from.
 */
class CustomFlowException(
    val type: Int,
    val code: Int,
    val error: String?,
    val errorDescription: String?
) : Exception(errorDescription) {

    fun toIntent(): Intent {
        val json = JSONObject()
            .put("type", type)
            .put("code", code)
            .putOpt("error", error)
            .putOpt("errorDescription", errorDescription)
        return Intent().putExtra(EXTRA_EXCEPTION, json.toString())
    }

    companion object {
        private const val EXTRA_EXCEPTION = "com.alnolin.sdk.legoid.CustomFlowException"

        fun fromJson(json: String): CustomFlowException {
            val o = JSONObject(json)
            return CustomFlowException(
                o.getInt("type"),
                o.getInt("code"),
                if (o.has("error")) o.getString("error") else null,
                if (o.has("errorDescription")) o.getString("errorDescription") else null
            )
        }
    }
}
