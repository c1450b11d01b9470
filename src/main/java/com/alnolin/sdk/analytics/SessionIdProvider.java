/*
 * Keeps one random UUID as the session id and replaces it once it is over eight hours old;
 * lastUpdated changes only on reset, so activity doesn't extend a session.
 */
package com.alnolin.sdk.analytics;

import java.util.UUID;

class SessionIdProvider {

    private final DateFactory dateFactory;

    private OffsetDate lastUpdated;

    private UUID sessionId;

    SessionIdProvider(DateFactory dateFactory) {
        this.dateFactory = dateFactory;
        reset();
    }

    String getSessionId() {
        if (lastUpdated == null || lastUpdated.before(dateFactory.create().addHours(-8))) {
            reset();
        }
        return sessionId.toString();
    }

    private void reset() {
        lastUpdated = dateFactory.create();
        sessionId = UUID.randomUUID();
    }
}
