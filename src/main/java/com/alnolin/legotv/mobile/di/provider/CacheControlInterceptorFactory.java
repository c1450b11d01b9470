/*
 * Supplies a CacheInterceptor built by CacheModule from the Context its provider returns, and
 * checks the result is non-null before handing it on.
 */
package com.alnolin.legotv.mobile.di.provider;

import android.content.Context;

import com.alnolin.legotv.mobile.network.CacheInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CacheControlInterceptorFactory implements Factory<CacheInterceptor> {
  private final Provider<Context> contextProvider;

  public CacheControlInterceptorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheInterceptor get() {
    // The Context is fetched on each get, and each call yields a new interceptor because
    // CacheModule constructs one every time.
    return provideCacheControlInterceptor(contextProvider.get());
  }

  public static CacheControlInterceptorFactory create(Provider<Context> contextProvider) {
    return new CacheControlInterceptorFactory(contextProvider);
  }

  public static CacheInterceptor provideCacheControlInterceptor(Context context) {
    return Preconditions.checkNotNull(CacheModule.provideCacheControlInterceptor(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
