package com.alnolin.sdk.core.exceptions;

/**
 * What was wrong with a market identifier.
 */
public enum LEGOMarketExpectionErrorType {
    InvalidIdentifier,
    InvalidLanguage,
    InvalidRegion
}
