/*
 * Small helpers that extend Android Context, Intent, List and InputStream objects. They build
 * intents, resolve resources, check connectivity and pad or read data. Each helper stands alone
 * and keeps no shared state.
 */
@file:JvmName("AndroidUtilsKt")

package com.alnolin.legotv.mobile.util

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import java.io.InputStream
import java.nio.charset.Charset
import kotlin.reflect.KClass

fun Context.intentFor(cls: KClass<*>) = Intent(this, cls.java)
inline fun <reified T : Any> Context.intentFor() = intentFor(T::class)

fun getDrawable(context: Context, @DrawableRes resId: Int) = ContextCompat.getDrawable(context, resId)
fun getColor(context: Context, @ColorRes resId: Int) = ContextCompat.getColor(context, resId)

fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null activeNetworkInfo means there is no active network, so the result is false
        // without checking the connected state.
        return if (manager.activeNetworkInfo == null) false else manager.activeNetworkInfo!!.isConnected
    }

/**
 * Returns the same Intent in both branches, so calls can be chained, but the flags are added only
 * when the device's SDK level is at least apiLevel.
 */
inline fun Intent.addFlagsAboveApi(apiLevel: Int, flags: Int) = if (Build.VERSION.SDK_INT >= apiLevel) {
    addFlags(flags)
} else {
    this
}

inline fun <E> MutableList<E>.replaceAll(newItems: List<E>) {
    clear()
    addAll(newItems)
}

/**
 * Doubles the list until it reaches minSize, so the result can overshoot. For example, 3 items
 * with minSize 7 become 6 and then 12. An empty list is returned as an empty copy, because
 * doubling it would never grow it.
 */
fun <T> List<T>.ensureMinimumItemCount(minSize: Int): List<T> {
    return if (isNotEmpty() && size < minSize) {
        // Trivial algorithm for duplicating the entire list until at least minSize
        val list = this.toMutableList()
        list.addAll(list)
        list.ensureMinimumItemCount(minSize)
    } else {
        this.toList()
    }
}

/**
 * Allocates as many bytes as available() reports, fills them with a single read, closes the stream
 * and decodes the bytes with the platform default charset.
 */
inline fun InputStream.readToString() = this.run {
    val bytes = ByteArray(this.available())
    this.read(bytes)
    this.close()
    String(bytes, Charset.defaultCharset())
}
