/*
 * Supplies GeoblockApi to the Dagger graph by pulling a configuration, an OkHttpClient and a Gson
 * from three injected providers and passing them to ServiceFactory.createSlingshotService. The
 * static create and provideApiService methods give the same wiring without a factory instance that
 * holds providers.
 */
package com.alnolin.legotv.mobile.di.provider;

import com.alnolin.legotv.mobile.network.geoblock.GeoblockApi;
import com.alnolin.sdk.core.config.Configuration2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class ApiServiceFactory2 implements Factory<GeoblockApi> {
    private final Provider<Configuration2> configProvider;

    private final Provider<OkHttpClient> clientProvider;

    private final Provider<Gson> gsonProvider;

    @Override
    public GeoblockApi get() {
        return createInstance();
    }

    public ApiServiceFactory2(Provider<Configuration2> configProvider, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
        this.configProvider = configProvider;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
    }

    public GeoblockApi createInstance() {
        // No result is kept, so each get() queries all three providers again and calls
        // ServiceFactory again.
        return provideApiService(this.configProvider.get(), this.clientProvider.get(), this.gsonProvider.get());
    }

    public static ApiServiceFactory2 create(Provider<Configuration2> configProvider, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
        return new ApiServiceFactory2(configProvider, clientProvider, gsonProvider);
    }

    public static GeoblockApi provideApiService(Configuration2 config, OkHttpClient client, Gson gson) {
        // Dagger's checkNotNull throws NullPointerException with this message when ServiceFactory
        // returns null, so get() never yields null.
        return Preconditions.checkNotNull(ServiceFactory.createSlingshotService(config, client, gson), "Cannot return null from a non-@Nullable @Provides method");
    }
}
