package com.alnolin.sdk.core.util;

/**
 * Where the applied configuration came from.
 */
public enum LEGOConfigFileSource {
    Bundle,
    Inject,
    Cached,
    Downloaded
}
