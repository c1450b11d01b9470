package com.alnolin.legotv.mobile.feature.mymovies;

/**
 * Accepts each value and does nothing with it.
 */
final class NoOpUnitConsumer<T> implements b.a.d.e_2<c.o> {
    public static final NoOpUnitConsumer INSTANCE = new NoOpUnitConsumer<>();

    @Override
    public final void a(c.o unit) {
    }
}
