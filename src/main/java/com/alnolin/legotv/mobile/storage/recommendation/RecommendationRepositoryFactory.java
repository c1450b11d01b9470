/*
 * Dagger factory for RecommendationRepository. Each get call takes the current DAO, VideoApi and
 * configuration from their providers and builds a new repository; nothing is cached here.
 */
package com.alnolin.legotv.mobile.storage.recommendation;

import dagger.internal.Factory;

import com.alnolin.legotv.mobile.video.VideoApi;
import com.alnolin.sdk.core.config.Configuration2;

import javax.inject.Provider;

public final class RecommendationRepositoryFactory implements Factory<RecommendationRepository> {
    private final Provider<Configuration2> configProvider;
    private final Provider<RecommendationItemDao> daoProvider;
    private final Provider<VideoApi> serviceProvider;

    /**
     * Arguments go in the order dao, service, config, the same order as the repository
     * constructor.
     */
    public RecommendationRepositoryFactory(Provider<RecommendationItemDao> daoProvider, Provider<VideoApi> serviceProvider, Provider<Configuration2> configProvider) {
        this.daoProvider = daoProvider;
        this.serviceProvider = serviceProvider;
        this.configProvider = configProvider;
    }

    @Override
    public RecommendationRepository get() {
        return new RecommendationRepository(this.daoProvider.get(), this.serviceProvider.get(), this.configProvider.get());
    }

    /**
     * Static entry point that only wraps the three providers in a new factory.
     */
    public static RecommendationRepositoryFactory create(Provider<RecommendationItemDao> daoProvider, Provider<VideoApi> serviceProvider, Provider<Configuration2> configProvider) {
        RecommendationRepositoryFactory recommendationRepositoryFactory = new RecommendationRepositoryFactory(daoProvider, serviceProvider, configProvider);
        return recommendationRepositoryFactory;
    }
}
