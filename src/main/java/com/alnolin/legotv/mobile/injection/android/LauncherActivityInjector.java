/*
 * Declares the Dagger Android subcomponent contract that injects members into a LauncherActivity.
 */
package com.alnolin.legotv.mobile.injection.android;

import com.alnolin.legotv.mobile.feature.LauncherActivity;

import dagger.android.AndroidInjector;

public abstract class LauncherActivityInjector {

    public interface Factory extends AndroidInjector<LauncherActivity> {
        /**
         * The Builder takes the activity instance and builds its injector.
         */
        abstract class Builder extends AndroidInjector.Builder<LauncherActivity> {
        }
    }

}
