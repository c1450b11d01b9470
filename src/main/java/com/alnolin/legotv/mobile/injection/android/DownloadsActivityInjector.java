/*
 * Declares the Dagger Android subcomponent contract that injects members into a DownloadsActivity.
 */
package com.alnolin.legotv.mobile.injection.android;

import com.alnolin.legotv.mobile.feature.downloads.DownloadsActivity;

import dagger.android.AndroidInjector;

public abstract class DownloadsActivityInjector {

    public interface Factory extends AndroidInjector<DownloadsActivity> {
        /**
         * The Builder takes the activity instance and builds its injector.
         */
        abstract class Builder extends AndroidInjector.Builder<DownloadsActivity> {
        }
    }

}
