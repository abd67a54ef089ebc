/*
 * Limits a Material date picker to an explicit list of allowed dates and stores that list in a
 * Parcel, writing the count first and then each date.
 */
package com.calvavex.clients.module.appointment.request.screens.date

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints

class DateListValidator(private val dates: List<Long>) : CalendarConstraints.DateValidator, Parcelable {

    /**
     * Reads in the same order writeToParcel writes: the count, then that many longs.
     */
    constructor(parcel: Parcel) : this(
        mutableListOf<Long>().apply {
            repeat(parcel.readInt()) {
                add(parcel.readLong())
            }
        }
    )

    /**
     * Only exact matches are valid, so an empty list rejects every date.
     */
    override fun isValid(date: Long) = date in dates

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(dates.size)
        dates.forEach { date ->
            dest.writeLong(date)
        }
    }

    companion object CREATOR : Parcelable.Creator<DateListValidator> {

        override fun createFromParcel(parcel: Parcel) = DateListValidator(parcel)
        override fun newArray(size: Int): Array<DateListValidator?> = arrayOfNulls(size)
    }
}
