/*
 * Holds the raw body bytes, flattened header map and status code of a completed HTTP response.
 */
package com.alnolin.sdk.core.transport;

import java.util.HashMap;

public class HttpResponse{

    private final byte[] body;
    private final HashMap<String, String> headers;
    private final int statusCode;

    /**
     * The array and map are stored as passed, so a caller changing them later also changes what
     * the getters return.
     */
    public HttpResponse(byte[] body, HashMap<String, String> headers, int statusCode){
        this.body = body;
        this.headers = headers;
        this.statusCode = statusCode;
    }

    public byte[] getBody() {
        return body;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }
}
