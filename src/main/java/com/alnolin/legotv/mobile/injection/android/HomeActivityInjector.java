/*
 * Declares the Dagger Android subcomponent contract that injects members into a HomeActivity.
 */
package com.alnolin.legotv.mobile.injection.android;

import com.alnolin.legotv.mobile.feature.home.HomeActivity;

import dagger.android.AndroidInjector;

public abstract class HomeActivityInjector {

    public interface Factory extends AndroidInjector<HomeActivity> {
        /**
         * The Builder takes the activity instance and builds its injector.
         */
        abstract class Builder extends AndroidInjector.Builder<HomeActivity> {
        }
    }

}
