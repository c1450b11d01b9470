/*
 * HTTP status codes by name; toValue gives the number, e.g. NotModified gives 304.
 */
package com.alnolin.sdk.core.transport;

public enum HTTPStatusCode {
    NotModified(304);

    private final int value;

    HTTPStatusCode(int value) {
        this.value = value;
    }

    public int toValue() {
        return value;
    }
}
