/*
 * Accepted media types whose toString is the header value, e.g. JSON gives application/json.
 */
package com.alnolin.sdk.core.transport;

public enum HTTPHeaderAcceptedContent {
    JSON("application/json");

    private final String value;

    HTTPHeaderAcceptedContent(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
