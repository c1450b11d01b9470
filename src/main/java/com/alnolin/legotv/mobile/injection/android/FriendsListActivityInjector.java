/*
 * Declares the Dagger Android subcomponent contract that injects members into a
 * FriendsListActivity.
 */
package com.alnolin.legotv.mobile.injection.android;

import com.alnolin.legotv.mobile.feature.friends.FriendsListActivity;

import dagger.android.AndroidInjector;

public abstract class FriendsListActivityInjector {

    public interface Factory extends AndroidInjector<FriendsListActivity> {
        /**
         * The Builder takes the activity instance and builds its injector.
         */
        abstract class Builder extends AndroidInjector.Builder<FriendsListActivity> {
        }
    }

}
