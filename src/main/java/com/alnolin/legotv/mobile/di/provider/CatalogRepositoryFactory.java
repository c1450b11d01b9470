/*
 * Builds the VideoApi from the video package for injection: get() collects configuration, HTTP
 * client and Gson from its providers and delegates to ServiceFactory.createVideoService. create
 * wraps the constructor, and provideCatalogRepository can be called directly when the three
 * dependencies are already at hand.
 */
package com.alnolin.legotv.mobile.di.provider;

import com.alnolin.legotv.mobile.video.VideoApi;
import com.alnolin.sdk.core.config.Configuration2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class CatalogRepositoryFactory implements Factory<VideoApi> {
    private final Provider<Configuration2> configProvider;

    private final Provider<OkHttpClient> clientProvider;

    private final Provider<Gson> gsonProvider;

    @Override
    public VideoApi get() {
        return createInstance();
    }

    public CatalogRepositoryFactory(Provider<Configuration2> configProvider, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
        this.configProvider = configProvider;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
    }

    public VideoApi createInstance() {
        // Providers are read in the same order as provideCatalogRepository's parameters, and
        // nothing is cached, so every get() repeats the service creation.
        return provideCatalogRepository(this.configProvider.get(), this.clientProvider.get(), this.gsonProvider.get());
    }

    public static CatalogRepositoryFactory create(Provider<Configuration2> configProvider, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
        return new CatalogRepositoryFactory(configProvider, clientProvider, gsonProvider);
    }

    public static VideoApi provideCatalogRepository(Configuration2 config, OkHttpClient client, Gson gson) {
        // A null from createVideoService fails here with a NullPointerException instead of
        // reaching the injection site.
        return Preconditions.checkNotNull(ServiceFactory.createVideoService(config, client, gson), "Cannot return null from a non-@Nullable @Provides method");
    }
}
