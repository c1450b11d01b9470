/*
 * Exposes DatabaseModule.provideDatabase to Dagger as a Factory: get() takes a Context from the
 * injected provider and opens the Room database with it.
 */
package com.alnolin.legotv.mobile.di.provider;

import android.content.Context;

import com.alnolin.legotv.mobile.storage.LEGOTVDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseProvider implements Factory<LEGOTVDatabase> {
    private final Provider<Context> contextProvider;

    @Override
    public LEGOTVDatabase get() {
        return createInstance();
    }

    public DatabaseProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public LEGOTVDatabase createInstance() {
        // Nothing is cached here, so every get() builds a separate LEGOTVDatabase object over the
        // same "lego-tv-database" file.
        return provideDatabase(this.contextProvider.get());
    }

    public static DatabaseProvider create(Provider<Context> contextProvider) {
        return new DatabaseProvider(contextProvider);
    }

    public static LEGOTVDatabase provideDatabase(Context context) {
        // A null from DatabaseModule becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(DatabaseModule.provideDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
