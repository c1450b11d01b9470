package com.alnolin.legotv.mobile.di.provider;

import com.alnolin.legotv.mobile.network.geoblock.GeoblockApi;
import com.alnolin.sdk.core.config.Configuration2;

import com.google.gson.f_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.x;

/**
 * Dagger factory for GeoblockApi. The three providers are only stored here and are first called
 * inside get().
 */
public final class ApiServiceFactory2 implements Factory<GeoblockApi> {
    private final Provider<Configuration2> configProvider;

    private final Provider<x> clientProvider;

    private final Provider<f_2> gsonProvider;

    @Override
    public GeoblockApi get() {
        // Nothing is cached, so every call builds a new service.
        return createInstance();
    }

    public ApiServiceFactory2(Provider<Configuration2> configProvider, Provider<x> clientProvider, Provider<f_2> gsonProvider) {
        this.configProvider = configProvider;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
    }

    public GeoblockApi createInstance() {
        // Arguments are evaluated left to right: config, then client, then gson.
        return provideApiService(this.configProvider.get(), this.clientProvider.get(), this.gsonProvider.get());
    }

    public static ApiServiceFactory2 create(Provider<Configuration2> configProvider, Provider<x> clientProvider, Provider<f_2> gsonProvider) {
        return new ApiServiceFactory2(configProvider, clientProvider, gsonProvider);
    }

    public static GeoblockApi provideApiService(Configuration2 config, x client, f_2 gson) {
        // If ServiceFactory returns null, this throws a NullPointerException with this message, so
        // callers never receive null.
        return Preconditions.checkNotNull(ServiceFactory.createSlingshotService(config, client, gson), "Cannot return null from a non-@Nullable @Provides method");
    }
}
