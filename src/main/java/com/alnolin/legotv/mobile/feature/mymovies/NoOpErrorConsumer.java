/*
 * Error callback that ignores the throwable; passing it keeps errors away from RxJava's default
 * error handler.
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import io.reactivex.functions.Consumer;

final class NoOpErrorConsumer<T> implements Consumer<Throwable> {
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer<>();

    @Override
    public final void accept(Throwable throwable) {
    }
}
