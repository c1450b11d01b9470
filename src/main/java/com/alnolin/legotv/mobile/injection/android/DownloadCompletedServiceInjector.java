/*
 * Declares the Dagger Android subcomponent contract that injects members into a
 * DownloadCompletedService.
 */
package com.alnolin.legotv.mobile.injection.android;

import com.alnolin.legotv.mobile.feature.downloads.DownloadCompletedService;

import dagger.android.AndroidInjector;

public abstract class DownloadCompletedServiceInjector {

    public interface Factory extends AndroidInjector<DownloadCompletedService> {
        /**
         * The Builder takes the service instance and builds its injector.
         */
        abstract class Builder extends AndroidInjector.Builder<DownloadCompletedService> {
        }
    }

}
