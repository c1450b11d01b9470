/*
 * Holds a start and an end date decoded from the JSON keys start and end, and reports the window
 * as available when both dates are present.
 */
package com.alnolin.legotv.mobile.video;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public final class Availability2 {

    @SerializedName(
            value = "start"
    )
    private Date startDate;

    @SerializedName(
            value = "end"
    )
    private Date endDate;

    public final Date getStartDate() {
        return this.startDate;
    }

    public final Date getEndDate() {
        return this.endDate;
    }


    /**
     * Only presence is checked: the dates are not compared with each other or with the current
     * time.
     */
    public final boolean isAvailable() {
        return this.startDate != null && this.endDate != null;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Availability2) {
                Availability2 availability = (Availability2) other;
                if (Intrinsics.areEqual(this.startDate, availability.startDate) && Intrinsics.areEqual(this.endDate, availability.endDate)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Date date = this.startDate;
        int endHash = 0;
        // A null startDate contributes 0; the result is then multiplied by 31, and endDate's hash,
        // or 0 when it is null, is added.
        int result = (date != null ? date.hashCode() : 0) * 31;
        date = this.endDate;
        if (date != null) {
            endHash = date.hashCode();
        }

        return result + endHash;
    }

    @Override
    public String toString() {
        return "Availability(startDate=" + this.startDate + ", endDate=" + this.endDate + ")";
    }
}
