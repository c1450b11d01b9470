package com.alnolin.legotv.mobile.feature.home;

import com.alnolin.legotv.mobile.model.Status;

// Ordinal lookup tables for switching over Status.
public final class ResourceStatusSwitchMap {
    /**
     * Sized by Status.values().length, so any Status constant not listed below reads 0.
     */
    public static final int[] $SwitchMap$com$lego$legotv$mobile$model$Status = new int[Status.values().length];
    public static final int[] $SwitchMap$com$lego$legotv$mobile$model$Status$;
    public static final int[] $SwitchMap$com$lego$legotv$mobile$model$Status$$;

    static {
        // Indices come from ordinal() when the class loads, so table[LOADING.ordinal()] reads 1
        // whatever position LOADING has in the enum; reordering the constants moves the indices
        // but keeps the stored numbers.
        $SwitchMap$com$lego$legotv$mobile$model$Status[Status.LOADING.ordinal()] = 1;
        $SwitchMap$com$lego$legotv$mobile$model$Status[Status.ERROR.ordinal()] = 2;
        $SwitchMap$com$lego$legotv$mobile$model$Status[Status.SUCCESS.ordinal()] = 3;
        // The second and third tables are built the same way, one after the other, in this static
        // block.
        $SwitchMap$com$lego$legotv$mobile$model$Status$ = new int[Status.values().length];
        $SwitchMap$com$lego$legotv$mobile$model$Status$[Status.LOADING.ordinal()] = 1;
        $SwitchMap$com$lego$legotv$mobile$model$Status$[Status.ERROR.ordinal()] = 2;
        $SwitchMap$com$lego$legotv$mobile$model$Status$[Status.SUCCESS.ordinal()] = 3;
        $SwitchMap$com$lego$legotv$mobile$model$Status$$ = new int[Status.values().length];
        $SwitchMap$com$lego$legotv$mobile$model$Status$$[Status.LOADING.ordinal()] = 1;
        $SwitchMap$com$lego$legotv$mobile$model$Status$$[Status.ERROR.ordinal()] = 2;
        $SwitchMap$com$lego$legotv$mobile$model$Status$$[Status.SUCCESS.ordinal()] = 3;
    }
}
