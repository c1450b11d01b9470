/*
 * Shared error handler that discards any Throwable, so the streams using it end quietly without
 * crashing.
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import io.reactivex.functions.Consumer;

final class EmptyErrorConsumer implements Consumer<Throwable> {
    public static final EmptyErrorConsumer INSTANCE = new EmptyErrorConsumer();

    EmptyErrorConsumer() {
    }

    @Override
    public final void accept(Throwable error) {
    }
}
