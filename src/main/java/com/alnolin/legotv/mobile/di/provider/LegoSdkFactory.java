/*
 * Supplies the Analytics object by resolving a Context and a Configuration2 from its providers and
 * passing both to LegoSdkModule.provideAnalytics, whose result must not be null.
 */
package com.alnolin.legotv.mobile.di.provider;

import android.content.Context;

import com.alnolin.sdk.analytics.Analytics;
import com.alnolin.sdk.core.config.Configuration2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LegoSdkFactory implements Factory<Analytics> {
  /**
   * This provider must yield the LEGOTVApplication itself, because provideAnalytics casts the
   * context to that class and fails with ClassCastException otherwise.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Configuration2> legoCoreConfigProvider;

  public LegoSdkFactory(Provider<Context> contextProvider,
      Provider<Configuration2> legoCoreConfigProvider) {
    this.contextProvider = contextProvider;
    this.legoCoreConfigProvider = legoCoreConfigProvider;
  }

  @Override
  public Analytics get() {
    // Both providers are asked on every call, and each call constructs a new Analytics.
    return provideAnalytics(contextProvider.get(), legoCoreConfigProvider.get());
  }

  public static LegoSdkFactory create(Provider<Context> contextProvider,
      Provider<Configuration2> legoCoreConfigProvider) {
    return new LegoSdkFactory(contextProvider, legoCoreConfigProvider);
  }

  public static Analytics provideAnalytics(Context context, Configuration2 legoCoreConfiguration) {
    return Preconditions.checkNotNull(LegoSdkModule.provideAnalytics(context, legoCoreConfiguration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
