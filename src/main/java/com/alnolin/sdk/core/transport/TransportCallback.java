/*
 * Receives a request's outcome: a response, an error, or not-modified.
 */
package com.alnolin.sdk.core.transport;

public interface TransportCallback {
    void onSuccess(HttpResponse response);

    void onFailure(Throwable error);

    void onNotModified();
}
