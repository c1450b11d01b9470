package com.alnolin.legotv.mobile.feature.shared;

import com.alnolin.sdk.core.config.Configuration;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GridLayoutFactory implements Factory<ImageResizer> {
    private final Provider<Configuration> provider;

    /**
     * Each call builds a new ImageResizer from the Configuration the provider gives at that
     * moment. Nothing is cached between calls.
     */
    @Override public ImageResizer get() {
        return createGrid();
    }

    public GridLayoutFactory(Provider<Configuration> provider) {
        this.provider = provider;
    }

    public ImageResizer createGrid() {
        return new ImageResizer(provider.get());
    }

    public static GridLayoutFactory create(Provider<Configuration> provider) {
        return new GridLayoutFactory(provider);
    }
}
