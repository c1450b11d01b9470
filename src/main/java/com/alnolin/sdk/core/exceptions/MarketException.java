package com.alnolin.sdk.core.exceptions;

/**
 * Thrown for a malformed market identifier. The reason tells which part was wrong; it is null when
 * the exception was made from a message.
 */
public class MarketException extends RuntimeException {

    private LEGOMarketExpectionErrorType reason;

    public MarketException(LEGOMarketExpectionErrorType reason) {
        super(reason.name());
        this.reason = reason;
    }

    public MarketException(String message) {
        super(message);
    }

    public LEGOMarketExpectionErrorType getReason() {
        return reason;
    }
}
