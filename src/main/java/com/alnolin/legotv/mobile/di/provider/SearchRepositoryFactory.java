/*
 * Builds ThemeApi objects for injection from configuration, an OkHttpClient and Gson, each pulled
 * from a provider and passed to ServiceFactory.createThemeService. The static create and
 * provideSearchRepository methods expose the same steps without the stored providers of a factory
 * instance.
 */
package com.alnolin.legotv.mobile.di.provider;

import com.alnolin.legotv.mobile.theme.ThemeApi;
import com.alnolin.sdk.core.config.Configuration2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class SearchRepositoryFactory implements Factory<ThemeApi> {
    private final Provider<Configuration2> configProvider;

    private final Provider<OkHttpClient> clientProvider;

    private final Provider<Gson> gsonProvider;

    @Override
    public ThemeApi get() {
        return createInstance();
    }

    public SearchRepositoryFactory(Provider<Configuration2> configProvider, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
        this.configProvider = configProvider;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
    }

    public ThemeApi createInstance() {
        // No service is kept, so each get() reads the providers again and asks ServiceFactory for
        // another ThemeApi.
        return provideSearchRepository(this.configProvider.get(), this.clientProvider.get(), this.gsonProvider.get());
    }

    public static SearchRepositoryFactory create(Provider<Configuration2> configProvider, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
        return new SearchRepositoryFactory(configProvider, clientProvider, gsonProvider);
    }

    public static ThemeApi provideSearchRepository(Configuration2 config, OkHttpClient client, Gson gson) {
        // Dagger's checkNotNull rejects a null ThemeApi with a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(ServiceFactory.createThemeService(config, client, gson), "Cannot return null from a non-@Nullable @Provides method");
    }
}
