/*
 * Pairs a Status with optional data or a Throwable; the factories set only the field that state
 * uses.
 */
package com.alnolin.legotv.mobile.model

import androidx.annotation.Keep

@Keep
data class Resource<T>(
        val status: Status,
        val data: T? = null,
        val error: Throwable? = null
) {
    companion object {
        fun <T> success(data: T) = Resource(Status.SUCCESS, data)
        /**
         * No data argument exists to infer T from, so it is given explicitly.
         */
        fun <T> failure(error: Throwable) = Resource<T>(Status.ERROR, error = error)
        fun <T> loading(data: T) = Resource(Status.LOADING, data = data)
    }
}
