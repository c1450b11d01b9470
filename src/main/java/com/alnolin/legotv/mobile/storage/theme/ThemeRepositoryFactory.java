/*
 * Dagger factory that builds a fresh ThemeRepository on every get(), taking its DAO, theme API and
 * configuration from three providers.
 */
package com.alnolin.legotv.mobile.storage.theme;

import com.alnolin.legotv.mobile.theme.ThemeApi;
import com.alnolin.sdk.core.config.Configuration2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThemeRepositoryFactory implements Factory<ThemeRepository> {
    private final Provider<Configuration2> configProvider;
    private final Provider<ThemeDao> daoProvider;
    private final Provider<ThemeApi> serviceProvider;

    /**
     * Parameter order is dao, service, config, matching the constructor; the fields are declared
     * in another order, which has no effect.
     */
    public static ThemeRepositoryFactory create(Provider<ThemeDao> daoProvider, Provider<ThemeApi> serviceProvider, Provider<Configuration2> configProvider) {
        return new ThemeRepositoryFactory(daoProvider, serviceProvider, configProvider);
    }

    public ThemeRepositoryFactory(Provider<ThemeDao> themeDao, Provider<ThemeApi> themeApi, Provider<Configuration2> configuration) {
        this.daoProvider = themeDao;
        this.serviceProvider = themeApi;
        this.configProvider = configuration;
    }

    public ThemeRepository createRepository() {
        // Each provider is asked again per call, so repositories built here share objects only if
        // those providers return the same ones.
        return new ThemeRepository((ThemeDao) this.daoProvider.get(), (ThemeApi) this.serviceProvider.get(), (Configuration2) this.configProvider.get());
    }

    @Override
    public ThemeRepository get() {
        return createRepository();
    }
}
