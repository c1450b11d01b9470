/*
 * Dagger factory that builds a new FriendRepository on every get, taking the DAO and API from
 * their providers at that moment. Whether instances are shared depends on those providers.
 */
package com.alnolin.legotv.mobile.storage.friends;

import dagger.internal.Factory;

import com.alnolin.legotv.mobile.network.friends.FriendsApi;

import javax.inject.Provider;

public final class FriendRepositoryFactory implements Factory<FriendRepository> {

    private final Provider<FriendDao> daoProvider;

    private final Provider<FriendsApi> serviceProvider;

    @Override
    public FriendRepository get() {
        return createRepository();
    }

    public FriendRepositoryFactory(Provider<FriendDao> daoProvider, Provider<FriendsApi> serviceProvider) {
        this.daoProvider = daoProvider;
        this.serviceProvider = serviceProvider;
    }

    public FriendRepository createRepository() {
        return new FriendRepository(daoProvider.get(), serviceProvider.get());
    }

    /**
     * Only wraps the constructor; the providers are not called until get.
     */
    public static FriendRepositoryFactory create(Provider<FriendDao> daoProvider, Provider<FriendsApi> serviceProvider) {
        return new FriendRepositoryFactory(daoProvider, serviceProvider);
    }
}
