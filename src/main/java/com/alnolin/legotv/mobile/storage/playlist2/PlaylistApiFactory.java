/*
 * Dagger factory that builds a new PlaylistApi on each get(), pulling a SharingApi from the
 * injected provider every time.
 */
package com.alnolin.legotv.mobile.storage.playlist2;

import com.alnolin.legotv.mobile.playlist.SharingApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaylistApiFactory implements Factory<PlaylistApi> {
    private final Provider<SharingApi> playlistService;

    public static PlaylistApiFactory create(Provider<SharingApi> provider) {
        return new PlaylistApiFactory(provider);
    }

    public PlaylistApiFactory(Provider<SharingApi> sharingApi) {
        this.playlistService = sharingApi;
    }

    /**
     * Provider.get() runs on every call, so whether the same SharingApi comes back depends on that
     * provider's binding.
     */
    public PlaylistApi createPlaylistApi() {
        return new PlaylistApi(playlistService.get());
    }

    @Override
    public PlaylistApi get() {
        return createPlaylistApi();
    }
}
