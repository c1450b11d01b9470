/*
 * Dagger factory that builds a new LegalRepository on each get call, using a context and a Gson
 * instance taken from their providers. create wraps both providers.
 */
package com.alnolin.legotv.mobile.storage.legal;

import android.content.Context;

import dagger.internal.Factory;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class LegalRepositoryProvider implements Factory<LegalRepository> {

    private final Provider<Context> contextProvider;
    private final Provider<Gson> gsonProvider;

    @Override
    public LegalRepository get() {
        // Each call runs the constructor, so the en-US policy assets are opened and parsed again
        // every time.
        return new LegalRepository(
                contextProvider.get(),
                gsonProvider.get()
        );
    }

    public LegalRepositoryProvider(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
    }

    public static LegalRepositoryProvider create(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
        return new LegalRepositoryProvider(contextProvider, gsonProvider);
    }
}
