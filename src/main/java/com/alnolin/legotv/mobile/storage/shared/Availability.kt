/*
 * Holds a date window, tests whether a moment falls inside it, and crosses a Parcel as two
 * serialized Dates.
 */
package com.alnolin.legotv.mobile.storage.shared

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.Date

@Keep
data class Availability(val availableFrom: Date, val availableTo: Date) : Parcelable {
    /**
     * Both bounds are exclusive, so a date equal to availableFrom or availableTo counts as
     * unavailable.
     */
    fun isAvailable(currentDate: Date): Boolean {
        return availableFrom < currentDate && currentDate < availableTo
    }

    /**
     * Same test on epoch milliseconds, giving the same answer as the Date overload for
     * currentDate.time.
     */
    fun isAvailable(timeInMillis: Long): Boolean {
        return availableFrom.time < timeInMillis && timeInMillis < availableTo.time
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(availableFrom)
        parcel.writeSerializable(availableTo)
    }

    override fun describeContents(): Int {
        return 0
    }

    class AvailabilityCreator : Parcelable.Creator<Availability> {
        /**
         * Reads in the order writeToParcel writes, from before to; swapping them would invert the
         * window.
         */
        override fun createFromParcel(parcel: Parcel): Availability {
            val from = parcel.readSerializable() as Date
            val to = parcel.readSerializable() as Date

            return Availability(from, to)
        }

        override fun newArray(size: Int): Array<Availability?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR = AvailabilityCreator()
    }
}
