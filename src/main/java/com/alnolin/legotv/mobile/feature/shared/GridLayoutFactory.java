/*
 * Dagger factory that supplies ImageResizer instances, each built from the Configuration2
 * currently returned by the injected provider; get delegates to createGrid, and the static create
 * wraps a provider.
 */
package com.alnolin.legotv.mobile.feature.shared;

import com.alnolin.sdk.core.config.Configuration2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GridLayoutFactory implements Factory<ImageResizer> {
    private final Provider<Configuration2> provider;

    @Override public ImageResizer get() {
        return createGrid();
    }

    public GridLayoutFactory(Provider<Configuration2> provider) {
        this.provider = provider;
    }

    public ImageResizer createGrid() {
        // The provider is read here rather than in the constructor, so every ImageResizer gets
        // whatever Configuration2 the provider yields at the moment of the call.
        return new ImageResizer(provider.get());
    }

    public static GridLayoutFactory create(Provider<Configuration2> provider) {
        return new GridLayoutFactory(provider);
    }
}
