/*
 * Provides PlaylistApi objects by forwarding configuration, an OkHttpClient and Gson to
 * ServiceFactory.createPlaylistService. Instances hold only the three providers, and get() and
 * createInstance both resolve them at call time. The static provideChannelRepository does the same
 * creation when the caller already owns the values.
 */
package com.alnolin.legotv.mobile.di.provider;

import com.alnolin.legotv.mobile.playlists.PlaylistApi;
import com.alnolin.sdk.core.config.Configuration2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class ChannelRepositoryFactory implements Factory<PlaylistApi> {
    /**
     * Configuration handed to createPlaylistService, fetched again on each get() because this
     * factory stores no built service.
     */
    private final Provider<Configuration2> configProvider;

    private final Provider<OkHttpClient> clientProvider;

    private final Provider<Gson> gsonProvider;

    @Override
    public PlaylistApi get() {
        return createInstance();
    }

    public ChannelRepositoryFactory(Provider<Configuration2> configProvider, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
        this.configProvider = configProvider;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
    }

    public PlaylistApi createInstance() {
        return provideChannelRepository(this.configProvider.get(), this.clientProvider.get(), this.gsonProvider.get());
    }

    public static ChannelRepositoryFactory create(Provider<Configuration2> configProvider, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
        return new ChannelRepositoryFactory(configProvider, clientProvider, gsonProvider);
    }

    public static PlaylistApi provideChannelRepository(Configuration2 config, OkHttpClient client, Gson gson) {
        // Dagger's checkNotNull turns a null service into a NullPointerException with this
        // message, which keeps get() non-null.
        return Preconditions.checkNotNull(ServiceFactory.createPlaylistService(config, client, gson), "Cannot return null from a non-@Nullable @Provides method");
    }
}
