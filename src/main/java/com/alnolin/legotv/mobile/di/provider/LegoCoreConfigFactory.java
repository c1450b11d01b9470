/*
 * Supplies the Configuration2 that LegoSdkModule reads from ConfigManager and fails on a null
 * result; having no dependencies, it shares one INSTANCE through create.
 */
package com.alnolin.legotv.mobile.di.provider;

import com.alnolin.sdk.core.config.Configuration2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LegoCoreConfigFactory implements Factory<Configuration2> {
  private static final LegoCoreConfigFactory INSTANCE = new LegoCoreConfigFactory();

  @Override
  public Configuration2 get() {
    // Reads the configuration again on each call rather than caching it.
    return provideLegoCoreConfiguration();
  }

  public static LegoCoreConfigFactory create() {
    return INSTANCE;
  }

  public static Configuration2 provideLegoCoreConfiguration() {
    return Preconditions.checkNotNull(LegoSdkModule.provideLegoCoreConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
