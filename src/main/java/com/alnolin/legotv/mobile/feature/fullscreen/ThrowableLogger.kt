/*
 * RxJava error consumer that logs each throwable, with its message and stack trace, at error level
 * under the theme detail activity's class name.
 */
package com.alnolin.legotv.mobile.feature.fullscreen

import android.util.Log
import com.alnolin.legotv.mobile.feature.themedetail.ThemeDetailActivity
import io.reactivex.functions.Consumer

internal object ThrowableLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Log.e(ThemeDetailActivity::class.java.simpleName, throwable.message, throwable)
    }
}
