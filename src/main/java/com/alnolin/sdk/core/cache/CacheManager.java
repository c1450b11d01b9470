/*
 * Gives the app a key-to-stream cache backed by one disk store that all instances share through a
 * static field. The first manager built creates the store in a subdirectory of its application's
 * cache directory, and later managers reuse that store. Writes and removals turn any exception
 * into a false result instead of throwing it.
 */
package com.alnolin.sdk.core.cache;

import android.app.Application;

import java.io.File;
import java.io.InputStream;

public class CacheManager {
    private static Cache cache;
    private final Application application;

    public CacheManager(Application application) {
        this.application = application;
        initCache();
    }

    private void initCache() {
        if (cache == null) {
            String cacheDir = application.getCacheDir().getPath();
            File data = new File(cacheDir + File.separator + "lego.config");
            cache = new DiskCacheStore(data);
        }
    }

    public boolean contains(String key) {
        return cache.contains(key);
    }

    public InputStream get(String key) {
        return cache.get(key);
    }

    public boolean put(String key, InputStream data) {
        try {
            cache.put(key, data);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public boolean remove(String key) {
        try {
            cache.remove(key);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
