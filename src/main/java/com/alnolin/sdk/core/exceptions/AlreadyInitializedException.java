package com.alnolin.sdk.core.exceptions;

/**
 * Thrown when ConfigManager is initialized a second time.
 */
public class AlreadyInitializedException extends RuntimeException {
    public AlreadyInitializedException(String message) {
        super(message);
    }
}
