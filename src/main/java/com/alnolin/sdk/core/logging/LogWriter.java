package com.alnolin.sdk.core.logging;

/**
 * A custom log device for LEGOLog.
 */
public interface LogWriter {
    void write(String message);
}
