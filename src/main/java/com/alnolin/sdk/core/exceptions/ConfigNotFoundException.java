package com.alnolin.sdk.core.exceptions;

/**
 * Thrown when the bundled configuration file is missing.
 */
public class ConfigNotFoundException extends RuntimeException {
    public ConfigNotFoundException(String message) {
        super(message);
    }
}
