package com.alnolin.sdk.core.logging;

/**
 * Log levels, from the most verbose to the most severe.
 */
public enum LogLevel {
    Debug("DEBUG"),
    Info("INFO"),
    Warning("WARNING"),
    Error("ERROR");

    public final String identifier;

    LogLevel(String identifier) {
        this.identifier = identifier;
    }

    /**
     * True when a message of the given level passes this minimum level.
     */
    public boolean shouldLogMessageWithLevel(LogLevel level) {
        return level.ordinal() >= ordinal();
    }
}
