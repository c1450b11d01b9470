/*
 * Runs asynchronous GET requests for JSON and delivers each outcome to a TransportCallback on the
 * main thread. fetch forces a format=json query parameter, validates the URL and builds a request
 * tagged with a random UUID. It then stores the caller's callback under that tag in
 * pendingCallbacks and enqueues the call. ResponseCallback runs on OkHttp's worker threads, takes
 * the callback back out by tag and maps the response to success, not-modified or failure. It posts
 * each result through the main-looper Handler. The offline flag is fixed at construction, and
 * while it is set every fetch fails at once.
 */
package com.alnolin.sdk.core.transport;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alnolin.sdk.core.ConfigManager;
import com.alnolin.sdk.core.R;
import com.alnolin.sdk.core.util.UrlUtils;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpTransport {

    /**
     * Bound to the main looper; every asynchronous result is posted through it, so callbacks run
     * on the main thread.
     */
    private Handler handler;
    private Application application;
    /**
     * Maps each request's UUID tag to its callback; access is synchronized on the map because
     * fetch and ResponseCallback run on different threads.
     */
    private HashMap<Object, TransportCallback> pendingCallbacks;
    private boolean offlineMode;

    public HttpTransport(Application application){
        // The offline flag comes from ConfigManager.isInitialized() once, here, and is not re-read
        // later.
        configure(application, new Handler(Looper.getMainLooper()), ConfigManager.isInitialized());
    }

    //Public methods

    public void fetch(String url, HashMap<String, String> headers, OkHttpClient client, TransportCallback callback){

        // Offline and invalid-URL failures are reported synchronously on the calling thread, not
        // posted through the handler.
        if (offlineMode) {
            callback.onFailure(new Throwable(application.getString(R.string.legotransport_offlinemode_error)));
            return;
        }

        if (!url.contains("format=json")) {
            url = String.format("%s%s", url.contains("?") ? new Object[]{url, "&format=json"} : new Object[]{url, "?format=json"});
        }

        // parseUrl gives null for a malformed string, and isNetworkUrl rejects URLs with an empty
        // host or the file protocol.
        URL urlObject = UrlUtils.parseUrl(url);
        if (urlObject == null || !UrlUtils.isNetworkUrl(urlObject)) {
            callback.onFailure(new Throwable(application.getString(R.string.legotransport_invalid_url_error)));
            return;
        }

        Request request = buildRequest(urlObject, headers);
        // The callback is registered before the call is enqueued, so a fast response always finds
        // its entry.
        synchronized (pendingCallbacks) { pendingCallbacks.put(request.tag(), callback); }
        // The tag, not the ResponseCallback instance, links the OkHttp result back to the caller's
        // callback.
        client.newCall(request).enqueue(new ResponseCallback());
    }

    //Private methods

    private void configure(Application application, Handler handler, boolean offlineMode){
        this.application = application;
        this.handler = handler;
        this.offlineMode = offlineMode;
        pendingCallbacks = new HashMap<>();
    }

    /**
     * The JSON headers go in first; caller headers are then added with addHeader, so a repeated
     * name adds a second value rather than replacing the first.
     */
    private Request buildRequest(URL url, HashMap<String, String> headers){
        Request.Builder builder = new Request.Builder().url(url);
        builder.addHeader(HTTPHeaderRequestField.ContentType.toString(), HTTPHeaderAcceptedContent.JSON.toString());
        builder.addHeader(HTTPHeaderRequestField.Accept.toString(), HTTPHeaderAcceptedContent.JSON.toString());
        // The tag identifies the pending callback once the response arrives
        builder.tag(UUID.randomUUID());



        // Null means no extra headers, as when ConfigFileLoader has no stored Last-Modified value.
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        return builder.build();
    }

    /**
     * Reads the whole body into memory; an IOException from bytes() reaches onResponse, which
     * reports it as a body-read failure.
     */
    private HttpResponse parseResponse(Response response) throws IOException{
        HashMap<String, String> headers = extractHeaders(response.headers());
        byte[] body= response.body().bytes();
        return new HttpResponse(body, headers, response.code());
    }

    /**
     * Repeated headers are joined into one value, so two Set-Cookie values "a" and "b" become "a;
     * b".
     */
    private HashMap<String, String> extractHeaders(Headers headers) {
        HashMap<String, String> fields = new HashMap<>();
        for(String key : headers.names()) {
            fields.put(key, TextUtils.join("; ", headers.values(key)));
        }
        return fields;
    }

    /* Inner classes --------------------------------------*/

    private class ResponseCallback implements Callback {
        /**
         * Called when no HTTP response was obtained; the message is the failure string with the
         * exception's localized message appended.
         */
        @Override
        public void onFailure(Call call, final IOException e) {
            final TransportCallback callback;
            // The lookup and removal happen under one lock, so each tag's callback is taken
            // exactly once and the map does not grow.
            synchronized (pendingCallbacks) {
                callback = pendingCallbacks.get(call.request().tag());
                pendingCallbacks.remove(call.request().tag());
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(new Throwable(application.getString(R.string.legotransport_request_failed_error) + e.getLocalizedMessage()));
                }
            });
        }

        @Override
        public void onResponse(Call call, final Response response) throws IOException {
            final TransportCallback callback;
            synchronized (pendingCallbacks) {
                callback = pendingCallbacks.get(call.request().tag());
                pendingCallbacks.remove(call.request().tag());
            }

            // 2xx responses are parsed and passed to onSuccess, 304 goes to onNotModified, and any
            // other status, such as 404, becomes a failure ending in that code.
            if (response.isSuccessful()) {
                try {
                    // The body is read here on the worker thread, so the posted Runnable only
                    // hands over the already-built HttpResponse.
                    final HttpResponse httpResponse = parseResponse(response);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(httpResponse);
                        }
                    });
                    // Closed after bytes() has consumed the body; if bytes() throws, this line is
                    // skipped.
                    response.body().close();
                }catch (final IOException e){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(new Throwable(application.getString(R.string.legotransport_bodyresult_error) + e.getLocalizedMessage()));
                        }
                    });
                }
            } else if(response.code() == HTTPStatusCode.NotModified.toValue()) {
                // A 304 is not a 2xx status, so it lands here instead of above; it answers the
                // If-Modified-Since header and carries no body to read.
                response.close();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onNotModified();
                    }
                });
            } else {
                // The body is closed before posting; the Runnable still reads response.code(),
                // which comes from the status line, not the body.
                response.close();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(new Throwable(application.getString(R.string.legotransport_unsuccesfull_response_error) + response.code()));
                    }
                });
            }
        }
    }

}
