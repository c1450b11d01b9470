/*
 * Response header names whose toString is the header key, e.g. LastModified gives Last-Modified.
 */
package com.alnolin.sdk.core.transport;

public enum HTTPHeaderResponseField {
    LastModified("Last-Modified");

    private final String name;

    HTTPHeaderResponseField(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
