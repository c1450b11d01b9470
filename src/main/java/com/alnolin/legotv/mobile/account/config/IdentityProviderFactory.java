/*
 * Dependency-injection factory that builds IdentityProvider instances from a provider of the
 * application object.
 */
package com.alnolin.legotv.mobile.account.config;

import com.alnolin.legotv.mobile.LEGOTVApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IdentityProviderFactory implements Factory {
    private final Provider<LEGOTVApplication> applicationProvider;

    public IdentityProviderFactory(Provider<LEGOTVApplication> provider) {
        this.applicationProvider = provider;
    }

    /**
     * Each call constructs a new IdentityProvider. Every construction initializes
     * LegoIdManager.INSTANCE again and registers the new provider as its user listener.
     */
    public IdentityProvider newInstance() {
        return new IdentityProvider(this.applicationProvider.get());
    }

    public static IdentityProviderFactory create(Provider<LEGOTVApplication> provider) {
        return new IdentityProviderFactory(provider);
    }

    @Override
    public Object get() {
        return newInstance();
    }
}
