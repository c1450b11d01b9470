/*
 * A Date whose addHours shifts this same instance through Calendar and returns it, e.g. now minus
 * eight hours.
 */
package com.alnolin.sdk.analytics;

import java.util.Calendar;
import java.util.Date;

@SuppressWarnings("serial")
class OffsetDate extends Date {

    OffsetDate addHours(int hours) {
        Calendar c = Calendar.getInstance();
        c.setTime(this);
        c.add(Calendar.HOUR_OF_DAY, hours);
        setTime(c.getTimeInMillis());
        return this;
    }
}
