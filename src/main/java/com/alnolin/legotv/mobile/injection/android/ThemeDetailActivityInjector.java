/*
 * Declares the Dagger Android subcomponent contract that injects members into a
 * ThemeDetailActivity.
 */
package com.alnolin.legotv.mobile.injection.android;

import com.alnolin.legotv.mobile.feature.themedetail.ThemeDetailActivity;

import dagger.android.AndroidInjector;

public abstract class ThemeDetailActivityInjector {

    public interface Factory extends AndroidInjector<ThemeDetailActivity> {
        /**
         * The Builder takes the activity instance and builds its injector.
         */
        abstract class Builder extends AndroidInjector.Builder<ThemeDetailActivity> {
        }
    }

}
