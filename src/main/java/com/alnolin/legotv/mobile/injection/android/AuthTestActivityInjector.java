/*
 * Declares the Dagger Android subcomponent contract that injects members into an AuthTestActivity.
 */
package com.alnolin.legotv.mobile.injection.android;

import com.alnolin.legotv.mobile.feature.authtest.AuthTestActivity;

import dagger.android.AndroidInjector;

public abstract class AuthTestActivityInjector {

    public interface Factory extends AndroidInjector<AuthTestActivity> {
        /**
         * The Builder takes the activity instance and builds its injector.
         */
        abstract class Builder extends AndroidInjector.Builder<AuthTestActivity> {
        }
    }
}
