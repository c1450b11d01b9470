/*
 * Contract of a stream store keyed by string: put stores data under a key, get, contains and
 * remove query or drop it.
 */
package com.alnolin.sdk.core.cache;

import java.io.InputStream;

/**
 * Key/value store of streams.
 */
public interface Cache {
    InputStream get(String key);

    boolean contains(String key);

    boolean remove(String key);

    void put(String key, InputStream data);
}
