/*
 * Dagger factory that builds a new LanguageManager from the provided configuration on every get
 * call, so each call rebuilds and re-sorts the language list and picks the selection again. create
 * wraps the configuration provider.
 */
package com.alnolin.legotv.mobile.storage.legal;

import dagger.internal.Factory;

import com.alnolin.sdk.core.config.Configuration2;

import javax.inject.Provider;

public final class LanguageManagerProvider implements Factory<LanguageManager> {

    private final Provider<Configuration2> configProvider;

    @Override
    public LanguageManager get() {
        return new LanguageManager(
                configProvider.get()
        );
    }

    public LanguageManagerProvider(Provider<Configuration2> configProvider) {
        this.configProvider = configProvider;
    }

    public static LanguageManagerProvider create(Provider<Configuration2> configProvider) {
        return new LanguageManagerProvider(configProvider);
    }
}
