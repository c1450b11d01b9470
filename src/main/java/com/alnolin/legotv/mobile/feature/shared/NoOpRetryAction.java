/*
 * Acts as ErrorView's default retry callback: a do-nothing Function0 returning Unit, held as one
 * shared instance.
 */
package com.alnolin.legotv.mobile.feature.shared;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class NoOpRetryAction extends Lambda implements Function0 {
    public static final NoOpRetryAction INSTANCE;

    public final void noOp() {
    }

    @Override
    public Object invoke() {
        this.noOp();
        return Unit.INSTANCE;
    }

    NoOpRetryAction() {
        // Arity 0 matches Function0's lack of arguments.
        super(0);
    }

    static {
        NoOpRetryAction instance = new NoOpRetryAction();
        INSTANCE = instance;
    }
}
