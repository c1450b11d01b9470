/*
 * Declares the Dagger Android subcomponent contract that injects members into a
 * ForceUpdateActivity.
 */
package com.alnolin.legotv.mobile.injection.android;

import com.alnolin.legotv.mobile.feature.forceupdate.ForceUpdateActivity;

import dagger.android.AndroidInjector;

public abstract class ForceUpdateActivityInjector {

    public interface Factory extends AndroidInjector<ForceUpdateActivity> {
        /**
         * The Builder takes the activity instance and builds its injector.
         */
        abstract class Builder extends AndroidInjector.Builder<ForceUpdateActivity> {
        }
    }

}
