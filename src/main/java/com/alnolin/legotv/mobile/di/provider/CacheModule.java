/*
 * Holds two cache-related providers: an OkHttp disk cache under the app's cache directory and the
 * CacheInterceptor. Both are built fresh on every call from the given Context.
 */
package com.alnolin.legotv.mobile.di.provider;

import android.content.Context;

import com.alnolin.legotv.mobile.network.CacheInterceptor;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Cache;

public final class CacheModule {

    public static final CacheModule INSTANCE;

    private CacheModule() {
    }

    public static final Cache provideHttpCache(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Maximum size is 1048576 bytes (1024 × 1024, 1 MiB), stored in cache/http-cache below
        // getCacheDir.
        return new Cache(new File(context.getCacheDir(), "cache/http-cache"), 1048576L);
    }

    public static final CacheInterceptor provideCacheControlInterceptor(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return new CacheInterceptor(context);
    }

    static {
        CacheModule module = new CacheModule();
        INSTANCE = module;
    }
}
