/*
 * Declares the Dagger Android subcomponent contract that injects members into a
 * LanguageSelectorActivity.
 */
package com.alnolin.legotv.mobile.injection.android;

import com.alnolin.legotv.mobile.feature.legal.languageselector.LanguageSelectorActivity;

import dagger.android.AndroidInjector;

public abstract class LanguageSelectorActivityInjector {

    public interface Factory extends AndroidInjector<LanguageSelectorActivity> {
        /**
         * The Builder takes the activity instance and builds its injector.
         */
        abstract class Builder extends AndroidInjector.Builder<LanguageSelectorActivity> {
        }
    }

}
