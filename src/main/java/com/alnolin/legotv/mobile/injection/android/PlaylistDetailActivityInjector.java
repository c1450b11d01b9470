/*
 * Declares the Dagger Android subcomponent contract that injects members into a
 * PlaylistDetailActivity.
 */
package com.alnolin.legotv.mobile.injection.android;

import com.alnolin.legotv.mobile.feature.playlistdetail.PlaylistDetailActivity;

import dagger.android.AndroidInjector;

public abstract class PlaylistDetailActivityInjector {

    public interface Factory extends AndroidInjector<PlaylistDetailActivity> {
        /**
         * The Builder takes the activity instance and builds its injector.
         */
        abstract class Builder extends AndroidInjector.Builder<PlaylistDetailActivity> {
        }
    }

}
