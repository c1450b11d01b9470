/*
 * Builds a resizer request URI from a configured base endpoint, passing the source image as
 * imageUrl and adding width and height only when they are positive.
 */
package com.alnolin.legotv.mobile.feature.shared

import android.net.Uri
import com.alnolin.sdk.core.config.Configuration2

class ImageResizer(legoCoreConfiguration: Configuration2) {

    private companion object

    private val resizerBaseUrl: String = legoCoreConfiguration.endpoints["imageresizer"] as String

    /**
     * For example, width 200 and height 0 give base?imageUrl=…&width=200, and both zero return uri
     * untouched. A negative size still goes through the resizer but adds no size parameter.
     */
    fun resize(uri: Uri, width: Int = 0, height: Int = 0): Uri {
        return if (width == 0 && height == 0) {
            uri
        } else {
            val builder = Uri.parse(resizerBaseUrl).buildUpon()
                .appendQueryParameter("imageUrl", uri.toString())

            return builder
                .appendIfNotZero("width", width)
                .appendIfNotZero("height", height)
                .build()
        }
    }

    private fun Uri.Builder.appendIfNotZero(key: String, value: Int): Uri.Builder {
        return if (value > 0) {
            appendQueryParameter(key, value.toString())
        } else {
            this
        }
    }
}
