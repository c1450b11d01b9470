/*
 * Lazily builds one process-wide OkHttpClient with a 30 second connect timeout and request
 * logging, and hands that same instance to every caller.
 */
package com.alnolin.sdk.core.transport;

import android.app.Application;

import com.alnolin.sdk.core.transport.interceptor.LoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClientProvider {

    private static OkHttpClient client;

    public static OkHttpClient getClient(Application application){
        // Only the first call builds the client; later calls return the stored instance, whatever
        // Application is passed.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    // Set a 30 second timeout
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    // Logging interceptor to help debug requests
                    .addInterceptor(new LoggingInterceptor())
                    .build();
        }
        return client;
    }
}
