/*
 * Declares the Dagger Android subcomponent contract that injects members into a
 * FullscreenVideoActivity.
 */
package com.alnolin.legotv.mobile.injection.android;

import com.alnolin.legotv.mobile.feature.fullscreen.FullscreenVideoActivity;

import dagger.android.AndroidInjector;

public abstract class FullscreenVideoActivityInjector {

    public interface Factory extends AndroidInjector<FullscreenVideoActivity> {
        /**
         * The Builder takes the activity instance and builds its injector.
         */
        abstract class Builder extends AndroidInjector.Builder<FullscreenVideoActivity> {
        }
    }

}
