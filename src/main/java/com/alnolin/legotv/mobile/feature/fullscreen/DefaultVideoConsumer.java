/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer of VideoItem; the DEFAULT branch of
 * loadVideo uses it to pass each loaded item straight to its callback.
 */
package com.alnolin.legotv.mobile.feature.fullscreen;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import com.alnolin.legotv.mobile.storage.video.VideoItem;

@SuppressWarnings("unchecked")
final class DefaultVideoConsumer<T> implements Consumer<VideoItem> {
    final Function1 callback;

    public final void accept(VideoItem it) {
        this.callback.invoke(it);
    }

    DefaultVideoConsumer(Function1 callback) {
        this.callback = callback;
    }
}
