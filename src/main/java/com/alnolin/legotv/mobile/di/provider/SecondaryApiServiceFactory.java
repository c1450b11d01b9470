/*
 * Supplies a FriendsApi to the dependency graph. get resolves a Configuration2, an OkHttpClient
 * and a Gson from its providers and passes them to ServiceFactory.createFriendService.
 * provideFriendsApi takes the same three values directly for callers that already hold them.
 * Either way the result must be non-null or a NullPointerException is thrown.
 */
package com.alnolin.legotv.mobile.di.provider;

import com.google.gson.Gson;
import com.alnolin.legotv.mobile.network.friends.FriendsApi;
import com.alnolin.sdk.core.config.Configuration2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class SecondaryApiServiceFactory implements Factory<FriendsApi> {
  /**
   * Kept unresolved until get, so constructing the factory fetches none of the three dependencies.
   */
  private final Provider<Configuration2> legoCoreConfigProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public SecondaryApiServiceFactory(Provider<Configuration2> legoCoreConfigProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.legoCoreConfigProvider = legoCoreConfigProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FriendsApi get() {
    // Providers are consulted on every call, so each get builds a new FriendsApi even when the
    // configuration, client and Gson are the same objects as before.
    return provideFriendsApi(legoCoreConfigProvider.get(), okHttpClientProvider.get(), gsonProvider.get());
  }

  public static SecondaryApiServiceFactory create(Provider<Configuration2> legoCoreConfigProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new SecondaryApiServiceFactory(legoCoreConfigProvider, okHttpClientProvider, gsonProvider);
  }

  /**
   * Configuration2, client and Gson are passed as given to ServiceFactory.createFriendService, and
   * a null result throws NullPointerException.
   */
  public static FriendsApi provideFriendsApi(Configuration2 legoCoreConfig,
      OkHttpClient okHttpClient, Gson gson) {
    return Preconditions.checkNotNull(ServiceFactory.createFriendService(legoCoreConfig, okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
