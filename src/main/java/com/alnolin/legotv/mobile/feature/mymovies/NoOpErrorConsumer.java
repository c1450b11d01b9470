package com.alnolin.legotv.mobile.feature.mymovies;

/**
 * Swallows every error; nothing is logged or rethrown.
 */
final class NoOpErrorConsumer<T> implements b.a.d.e_2<Throwable> {
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer<>();

    @Override
    public final void a(Throwable throwable) {
    }
}
