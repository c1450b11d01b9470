/*
 * Declares the Dagger Android subcomponent contract that injects members into a MyMoviesActivity.
 */
package com.alnolin.legotv.mobile.injection.android;

import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesActivity;

import dagger.android.AndroidInjector;

public abstract class MyMoviesActivityInjector {

    public interface Factory extends AndroidInjector<MyMoviesActivity> {
        /**
         * The Builder takes the activity instance and builds its injector.
         */
        abstract class Builder extends AndroidInjector.Builder<MyMoviesActivity> {
        }
    }

}
