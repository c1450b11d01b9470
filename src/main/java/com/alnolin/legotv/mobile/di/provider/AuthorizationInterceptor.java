/*
 * Rewrites the Authorization header of outgoing OkHttp requests. Only a request that already
 * carries the header is rebuilt: the old value is dropped and a fresh value for the request's host
 * is taken from LegoIdManager. Any other request passes through unchanged, and GsonModule adds the
 * single INSTANCE to the client it builds.
 */
package com.alnolin.legotv.mobile.di.provider;

import com.alnolin.sdk.legoid.LegoIdManager;

import java.io.IOException;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.Interceptor.Chain;
import okhttp3.Request;
import okhttp3.Response;

// Replaces an existing Authorization header with the one LegoIdManager holds for the request's host.
final class AuthorizationInterceptor implements Interceptor {

    /**
     * One stateless instance is enough because intercept keeps nothing between requests.
     */
    public static final AuthorizationInterceptor INSTANCE = new AuthorizationInterceptor();

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Response response;
        // A request without the header is never given one, so a caller opts in by setting any
        // Authorization value.
        if (chain.request().headers().get("Authorization") != null) {
            Request.Builder requestBuilder = chain.request().newBuilder().removeHeader("Authorization");
            LegoIdManager legoIdManager = LegoIdManager.INSTANCE;
            String host = chain.request().url().host();
            Intrinsics.checkExpressionValueIsNotNull(host, "it.request().url().host()");
            Pair authHeader = legoIdManager.getAuthorizationHeader(host, false);
            String headerValue = authHeader != null ? (String)authHeader.getSecond() : null;
            // When the manager returns no pair, or a pair whose second element is null, the
            // request goes out with no Authorization header at all.
            if (headerValue != null) {
                requestBuilder.addHeader("Authorization", headerValue);
            }
            response = chain.proceed(requestBuilder.build());
        } else {
            response = chain.proceed(chain.request());
        }

        return response;
    }
}
