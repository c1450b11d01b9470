/*
 * An OkHttp interceptor that writes debug logs for each call: the request URL and headers before
 * sending, then the response URL, status code and headers. The response is returned unchanged.
 */
package com.alnolin.sdk.core.transport.interceptor;

import com.alnolin.sdk.core.logging.LEGOLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LEGOLog.debug(String.format(
                "LoggingInterceptor - sending request with URL %s%nHeaders: %n%s",
                request.url(),
                request.headers()
        ));

        // Runs the rest of the chain; if it throws, the exception propagates and no response line
        // is logged.
        Response response = chain.proceed(request);
        // response.request() is the request that produced this response, whose URL can differ from
        // the one logged above, for example after a redirect.
        LEGOLog.debug(String.format(
                "LoggingInterceptor - received response for %s%nResponseCode = %s%nHeaders = %s",
                response.request().url(),
                response.code(),
                response.headers()
        ));

        return response;
    }
}
