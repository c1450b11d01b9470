package com.alnolin.sdk.legoid;

/**
 * Allows callers to receive notification of {@link Event}s.
 */

public interface EventListener {

    /**
     * Called when an {@link Event} occurs in the SDK.
     * @param event The {@link Event} that occurred.
     */
    void onEvent(Event event);
}
