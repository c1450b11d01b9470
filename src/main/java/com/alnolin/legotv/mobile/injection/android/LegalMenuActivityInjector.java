/*
 * Declares the Dagger Android subcomponent contract that injects members into a LegalMenuActivity.
 */
package com.alnolin.legotv.mobile.injection.android;

import com.alnolin.legotv.mobile.feature.legal.LegalMenuActivity;

import dagger.android.AndroidInjector;

public abstract class LegalMenuActivityInjector {

    public interface Factory extends AndroidInjector<LegalMenuActivity> {
        /**
         * The Builder takes the activity instance and builds its injector.
         */
        abstract class Builder extends AndroidInjector.Builder<LegalMenuActivity> {
        }
    }

}
