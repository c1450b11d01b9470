package com.alnolin.legotv.mobile.feature.home;

import b.a.d.Consumer;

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
