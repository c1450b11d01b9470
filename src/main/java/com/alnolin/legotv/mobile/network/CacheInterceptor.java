/*
 * Rewrites the Cache-Control header of each response that passes through the OkHttp chain, but
 * only while the device reports a network connection; offline, the response from the rest of the
 * chain is handed back untouched.
 */
package com.alnolin.legotv.mobile.network;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.alnolin.legotv.mobile.util.AndroidUtilsKt;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class CacheInterceptor implements Interceptor {

    public static final Companion Companion = new Companion(null);

    private final Context context;

    public CacheInterceptor(final Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(final Interceptor.Chain chain) throws IOException {
        // The request is always sent down the chain first, so the network check below only decides
        // how the response is labelled, never whether the call is made.
        final Response originalResponse = chain.proceed(chain.request());

        if (AndroidUtilsKt.isNetworkAvailable(context)) {
            // OkHttp's header() replaces any Cache-Control value the server sent rather than
            // adding a second one.
            return originalResponse.newBuilder().header("Cache-Control", "public, only-if-cached").build();
        } else {
            return originalResponse;
        }
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
