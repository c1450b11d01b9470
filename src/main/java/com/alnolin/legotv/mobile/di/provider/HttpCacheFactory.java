/*
 * Supplies the OkHttp disk Cache from CacheModule, using the Context its provider gives at get
 * time, and refuses a null result.
 */
package com.alnolin.legotv.mobile.di.provider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;

public final class HttpCacheFactory implements Factory<Cache> {
  private final Provider<Context> contextProvider;

  public HttpCacheFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    // Every call creates a new Cache object on the same directory, since CacheModule keeps no
    // instance to reuse.
    return provideHttpCache(contextProvider.get());
  }

  public static HttpCacheFactory create(Provider<Context> contextProvider) {
    return new HttpCacheFactory(contextProvider);
  }

  public static Cache provideHttpCache(Context context) {
    return Preconditions.checkNotNull(CacheModule.provideHttpCache(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
