/*
 * Stamps every outgoing request with a fixed User-Agent header, set once through the constructor.
 */
package com.alnolin.legotv.mobile.di.provider;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Interceptor.Chain;
import okhttp3.Request;
import okhttp3.Response;

final class UserAgentInterceptor implements Interceptor {

    final String userAgent;

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // header replaces any User-Agent already present instead of adding a second one, and the
        // method and body are carried over as they were.
        return chain.proceed(request.newBuilder().header("User-Agent", this.userAgent).method(request.method(), request.body()).build());
    }

    UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }
}
