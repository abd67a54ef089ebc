package com.calvavex.shared.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a telehealth link resolves to: the room to join, when the appointment starts, its clinician
 * and appointment, and where the link came from. Passed between the call's screens as an extra.
 */
@Parcelize
data class BaseConnectionInformation(
    val roomId: String,
    val appointmentStartTime: String,
    val clinicianId: Int,
    val clinicianFullName: String?,
    val appointmentId: Long,
    val from: String,
) : Parcelable
