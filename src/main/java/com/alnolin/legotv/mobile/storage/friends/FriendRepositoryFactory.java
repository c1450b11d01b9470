package com.alnolin.legotv.mobile.storage.friends;

import a.b.Factory;

import com.alnolin.legotv.mobile.network.friends.FriendsApi;

import javax.a.Provider;

public final class FriendRepositoryFactory implements Factory {

    private final Provider<FriendDao> daoProvider;

    private final Provider<FriendsApi> serviceProvider;

    @Override
    public Object c() {
        return createRepository();
    }

    public FriendRepositoryFactory(Provider<FriendDao> daoProvider, Provider<FriendsApi> serviceProvider) {
        this.daoProvider = daoProvider;
        this.serviceProvider = serviceProvider;
    }

    /**
     * Builds a new repository from the providers on every call. Nothing is cached here.
     */
    public FriendRepository createRepository() {
        return new FriendRepository(daoProvider.c(), serviceProvider.c());
    }

    public static FriendRepositoryFactory create(Provider<FriendDao> daoProvider, Provider<FriendsApi> serviceProvider) {
        return new FriendRepositoryFactory(daoProvider, serviceProvider);
    }
}
