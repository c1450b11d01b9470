package com.alnolin.legotv.mobile.di.provider;

import com.alnolin.sdk.core.config.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless, so create() shares one instance, while each get() asks the SDK again.
 */
public final class LegoCoreConfigFactory implements Factory<Configuration> {
  private static final LegoCoreConfigFactory INSTANCE = new LegoCoreConfigFactory();

  @Override
  public Configuration get() {
    return provideLegoCoreConfiguration();
  }

  public static LegoCoreConfigFactory create() {
    return INSTANCE;
  }

  /**
   * A null configuration throws NullPointerException.
   */
  public static Configuration provideLegoCoreConfiguration() {
    return Preconditions.checkNotNull(LegoSdkModule.provideLegoCoreConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
