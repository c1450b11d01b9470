package com.alnolin.sdk.core.config;

/**
 * Result of AppVersion.compareWith, seen from the version compared.
 */
public enum VersionComparison {
    OUTDATED,
    NEWER,
    EQUAL
}
