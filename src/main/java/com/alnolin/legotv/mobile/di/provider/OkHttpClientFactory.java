/*
 * Supplies the OkHttpClient. get resolves the disk Cache and the CacheInterceptor from their
 * providers and hands them to GsonModule.provideOkHttpClient, which wires the logging, User-Agent,
 * cache-control and Authorization interceptors around them.
 */
package com.alnolin.legotv.mobile.di.provider;

import com.alnolin.legotv.mobile.network.CacheInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Cache> cacheProvider;

  private final Provider<CacheInterceptor> cacheControlInterceptorProvider;

  public OkHttpClientFactory(Provider<Cache> cacheProvider,
      Provider<CacheInterceptor> cacheControlInterceptorProvider) {
    this.cacheProvider = cacheProvider;
    this.cacheControlInterceptorProvider = cacheControlInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call builds a new client around whatever cache and interceptor the providers return at
    // that moment.
    return provideOkHttpClient(cacheProvider.get(), cacheControlInterceptorProvider.get());
  }

  public static OkHttpClientFactory create(Provider<Cache> cacheProvider,
      Provider<CacheInterceptor> cacheControlInterceptorProvider) {
    return new OkHttpClientFactory(cacheProvider, cacheControlInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(Cache cache, CacheInterceptor cacheControlInterceptor) {
    // A null client throws NullPointerException here rather than reaching a consumer.
    return Preconditions.checkNotNull(GsonModule.provideOkHttpClient(cache, cacheControlInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
