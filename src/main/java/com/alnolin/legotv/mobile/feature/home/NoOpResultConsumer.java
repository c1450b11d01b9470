package com.alnolin.legotv.mobile.feature.home;

import b.a.d.Consumer;
import c.o;

/**
 * Accepts and ignores every value, for subscriptions that need a handler but no reaction.
 */
final class NoOpResultConsumer<T> implements Consumer<o> {
    public static final NoOpResultConsumer INSTANCE = new NoOpResultConsumer();

    NoOpResultConsumer() {
    }

    @Override
    public final void accept(o value) {
    }
}
