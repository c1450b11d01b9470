/*
 * Acts as ErrorView's default downloads callback: a stateless Function0 that does nothing and
 * returns Unit, kept as one shared instance.
 */
package com.alnolin.legotv.mobile.feature.shared;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class NoOpDownloadsAction extends Lambda implements Function0 {
    public static final NoOpDownloadsAction INSTANCE;

    public final void noOp() {
    }

    @Override
    public Object invoke() {
        this.noOp();
        return Unit.INSTANCE;
    }

    NoOpDownloadsAction() {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
    }

    static {
        NoOpDownloadsAction instance = new NoOpDownloadsAction();
        INSTANCE = instance;
    }
}
