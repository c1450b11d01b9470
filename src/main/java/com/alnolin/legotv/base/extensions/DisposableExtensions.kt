@file:JvmName("DisposableExtensionsKt")

package com.alnolin.legotv.base.extensions

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The Kotlin operator form of ExtensionsKt.plusAssign, so Kotlin callers can write
 * `disposables += disposable`.
 */
operator fun CompositeDisposable.plusAssign(disposable: Disposable) = ExtensionsKt.plusAssign(this, disposable)
