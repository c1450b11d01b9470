/*
 * Adapts a Kotlin one-argument function into a LiveData Observer, so each onChanged passes the new
 * value to the callback.
 */
package com.alnolin.legotv.mobile.account;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver<T> implements Observer<T> {
    private final Function1 callback;

    FunctionObserver(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(T t) {
        // The callback's result must be non-null, for example Unit. A null return makes this check
        // throw inside onChanged.
        Intrinsics.checkExpressionValueIsNotNull(this.callback.invoke(t), "invoke(...)");
    }
}
