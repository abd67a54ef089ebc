package com.calvavex.clients.module.appointment.details

import android.os.Parcelable
import appointments2.AppointmentItem
import kotlinx.parcelize.Parcelize

/**
 * What the appointment details screen opens with: the appointment as its list showed it.
 */
@Parcelize
data class AppointmentDetailsArgs(val appointmentItem: AppointmentItem) : Parcelable
