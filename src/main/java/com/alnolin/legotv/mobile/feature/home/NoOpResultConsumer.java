package com.alnolin.legotv.mobile.feature.home;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

/**
 * Accepts and ignores every value, for subscriptions that need a handler but no reaction.
 */
final class NoOpResultConsumer<T> implements Consumer<Unit> {
    public static final NoOpResultConsumer INSTANCE = new NoOpResultConsumer();

    NoOpResultConsumer() {
    }

    @Override
    public final void accept(Unit value) {
    }
}
