/*
 * Dagger factory for PromoItemRepository. Each get call asks the three providers for their current
 * values and builds a new repository; nothing is cached here.
 */
package com.alnolin.legotv.mobile.storage.promo;

import dagger.internal.Factory;

import com.alnolin.legotv.mobile.promo.PromoApi;
import com.alnolin.sdk.core.config.Configuration2;

import javax.inject.Provider;

public final class PromoItemRepositoryFactory implements Factory<PromoItemRepository> {
    private final Provider<Configuration2> configProvider;
    private final Provider<PromoItemDao> daoProvider;
    private final Provider<PromoApi> serviceProvider;

    /**
     * Arguments go in the order dao, service, config, the same order as the repository
     * constructor.
     */
    public PromoItemRepositoryFactory(Provider<PromoItemDao> daoProvider, Provider<PromoApi> serviceProvider, Provider<Configuration2> configProvider) {
        this.daoProvider = daoProvider;
        this.serviceProvider = serviceProvider;
        this.configProvider = configProvider;
    }

    @Override
    public PromoItemRepository get() {
        return new PromoItemRepository(this.daoProvider.get(), this.serviceProvider.get(), this.configProvider.get());
    }

    /**
     * Static entry point that only wraps the three providers in a new factory.
     */
    public static PromoItemRepositoryFactory create(Provider<PromoItemDao> daoProvider, Provider<PromoApi> serviceProvider, Provider<Configuration2> configProvider) {
        PromoItemRepositoryFactory promoItemRepositoryFactory = new PromoItemRepositoryFactory(daoProvider, serviceProvider, configProvider);
        return promoItemRepositoryFactory;
    }
}
