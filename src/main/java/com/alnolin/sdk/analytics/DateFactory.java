/*
 * Makes a fresh OffsetDate holding the current time on each call.
 */
package com.alnolin.sdk.analytics;

public class DateFactory {
    OffsetDate create() {
        return new OffsetDate();
    }
}
