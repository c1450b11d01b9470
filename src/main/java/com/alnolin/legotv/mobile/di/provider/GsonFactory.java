/*
 * Supplies the Gson configured in GsonModule and rejects a null result; with no dependencies,
 * create returns one shared INSTANCE.
 */
package com.alnolin.legotv.mobile.di.provider;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  private static final GsonFactory INSTANCE = new GsonFactory();

  @Override
  public Gson get() {
    return provideGson();
  }

  public static GsonFactory create() {
    return INSTANCE;
  }

  public static Gson provideGson() {
    return Preconditions.checkNotNull(GsonModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
