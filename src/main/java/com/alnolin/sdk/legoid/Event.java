package com.alnolin.sdk.legoid;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Identifies an event occurred that might be significant to clients.
 */
public abstract class Event {
    /**
     * Subclasses such as UserEvent go through the marker constructor, passing null.
     */
    private Event() {}

    public Event(DefaultConstructorMarker $constructor_marker) {
        this();
    }
}
