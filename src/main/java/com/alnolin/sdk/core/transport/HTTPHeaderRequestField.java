/*
 * Request header names whose toString is the exact header key, e.g. IfModifiedSince gives
 * If-Modified-Since.
 */
package com.alnolin.sdk.core.transport;

public enum HTTPHeaderRequestField {
    ContentType("Content-Type"),
    Accept("Accept"),
    IfModifiedSince("If-Modified-Since");

    private final String name;

    HTTPHeaderRequestField(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
