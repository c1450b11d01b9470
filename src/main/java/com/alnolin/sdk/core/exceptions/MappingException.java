package com.alnolin.sdk.core.exceptions;

/**
 * Thrown when the markets cannot be mapped, e.g. an empty market list or an alias pointing to an
 * unsupported market.
 */
public class MappingException extends RuntimeException {
    public MappingException() {
        super();
    }

    public MappingException(String message) {
        super(message);
    }
}
