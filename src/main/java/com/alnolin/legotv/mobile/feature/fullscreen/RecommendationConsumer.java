/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer of VideoItem; the RECOMMENDATION
 * branch of loadVideo uses it to pass each item from recommendationRepository to its callback.
 */
package com.alnolin.legotv.mobile.feature.fullscreen;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import com.alnolin.legotv.mobile.storage.video.VideoItem;

@SuppressWarnings("unchecked")
final class RecommendationConsumer<T> implements Consumer<VideoItem> {
    final Function1 callback;

    public final void accept(VideoItem it) {
        this.callback.invoke(it);
    }

    RecommendationConsumer(Function1 callback) {
        this.callback = callback;
    }
}
