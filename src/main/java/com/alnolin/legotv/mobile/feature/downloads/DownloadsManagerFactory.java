/*
 * Dagger factory that builds a new DownloadsManager on every get call. The context, configuration,
 * geoblock API and video storage come from their providers and go into the constructor. Analytics
 * is fetched from its provider and assigned afterwards through DownloadsManagerInjector, so
 * legoTracking is not yet set while the constructor runs.
 */
package com.alnolin.legotv.mobile.feature.downloads;

import android.content.Context;

import com.alnolin.legotv.mobile.network.geoblock.GeoblockApi;
import com.alnolin.legotv.mobile.storage.video.VideoStorage;
import com.alnolin.sdk.analytics.Analytics;
import com.alnolin.sdk.core.config.Configuration2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadsManagerFactory implements Factory<DownloadsManager> {
    private final Provider<Context> contextProvider;
    private final Provider<Configuration2> configProvider;
    private final Provider<GeoblockApi> dataProvider;
    private final Provider<VideoStorage> videoDaoProvider;
    private final Provider<Analytics> sdkProvider;

    @Override
    public DownloadsManager get() {
        return newDownloadsManager();
    }

    public DownloadsManagerFactory(Provider<Context> contextProvider, Provider<Configuration2> configProvider, Provider<GeoblockApi> dataProvider, Provider<VideoStorage> videoDaoProvider, Provider<Analytics> sdkProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.dataProvider = dataProvider;
        this.videoDaoProvider = videoDaoProvider;
        this.sdkProvider = sdkProvider;
    }

    public DownloadsManager newDownloadsManager() {
        // Each provider's get is called once per manager built.
        DownloadsManager downloadsManager = new DownloadsManager(contextProvider.get(), configProvider.get(), dataProvider.get(), videoDaoProvider.get());
        DownloadsManagerInjector.injectLegoTracking(downloadsManager, sdkProvider.get());
        return downloadsManager;
    }

    public static DownloadsManagerFactory create(Provider<Context> contextProvider, Provider<Configuration2> configProvider, Provider<GeoblockApi> dataProvider, Provider<VideoStorage> videoDaoProvider, Provider<Analytics> sdkProvider) {
        // Wraps the constructor and adds no caching.
        return new DownloadsManagerFactory(contextProvider, configProvider, dataProvider, videoDaoProvider, sdkProvider);
    }
}
