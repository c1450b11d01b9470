/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer of GeoblockResponse; checkGeoblock
 * uses it to hand each successful response, unchanged, to the caller's callback.
 */
package com.alnolin.legotv.mobile.feature.fullscreen;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import com.alnolin.legotv.mobile.network.geoblock.GeoblockResponse;

@SuppressWarnings("unchecked")
final class GeoblockConsumer<T> implements Consumer<GeoblockResponse> {
    final Function1 callback;

    public final void accept(GeoblockResponse it) {
        this.callback.invoke(it);
    }

    GeoblockConsumer(Function1 callback) {
        this.callback = callback;
    }
}
