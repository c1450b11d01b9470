package com.alnolin.legotv.mobile.feature.home;

import io.reactivex.functions.Consumer;

/**
 * Swallows every error silently; nothing is logged or rethrown.
 */
final class NoOpErrorConsumer<T> implements Consumer<Throwable> {
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

    NoOpErrorConsumer() {
    }

    @Override
    public final void accept(Throwable th) {
    }
}
