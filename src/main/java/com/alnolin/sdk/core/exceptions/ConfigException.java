package com.alnolin.sdk.core.exceptions;

/**
 * Thrown when a configuration cannot be parsed into a usable config.
 */
public class ConfigException extends RuntimeException {
    public ConfigException(String message) {
        super(message);
    }
}
