/*
 * Declares the Dagger Android subcomponent contract that injects members into a PersonalActivity.
 */
package com.alnolin.legotv.mobile.injection.android;

import com.alnolin.legotv.mobile.feature.personal.PersonalActivity;

import dagger.android.AndroidInjector;

public abstract class PersonalActivityInjector {

    public interface Factory extends AndroidInjector<PersonalActivity> {
        /**
         * The Builder takes the activity instance and builds its injector.
         */
        abstract class Builder extends AndroidInjector.Builder<PersonalActivity> {
        }
    }

}
