/*
 * Callback for Unit emissions that does nothing with each value; the shared INSTANCE holds no
 * state.
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

final class NoOpUnitConsumer<T> implements Consumer<Unit> {
    public static final NoOpUnitConsumer INSTANCE = new NoOpUnitConsumer<>();

    @Override
    public final void accept(Unit unit) {
    }
}
