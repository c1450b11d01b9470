/*
 * Dagger factory for ConfigSourceHolder. It is a single stateless shared instance, and each get()
 * or create() call builds a fresh holder.
 */
package com.alnolin.legotv.base.configsource;

import dagger.internal.Factory;

public final class ConfigSourceHolderFactory implements Factory {
    private static final ConfigSourceHolderFactory INSTANCE = new ConfigSourceHolderFactory();

    @Override
    public Object get() {
        return create();
    }

    public static ConfigSourceHolderFactory getInstance() {
        return INSTANCE;
    }

    public ConfigSourceHolder create() {
        return new ConfigSourceHolder();
    }
}
