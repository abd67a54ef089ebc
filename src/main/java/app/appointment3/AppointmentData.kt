/*
 * Holds one appointment's start and end dates as strings, clinician name parts, an optional
 * office, confirmation status, and video and group flags.
 */
package app.appointment3

import app.office.OfficeData

data class AppointmentData(
    val id: String,
    val startDate: String,
    val endDate: String,
    val clinicianFirstName: String,
    val clinicianMiddleName: String,
    val clinicianSecondName: String,
    val officeData: OfficeData?,
    val confirmationStatus: ConfirmationStatus,
    val isVideoOffice: Boolean,
    val videoAppointmentUrl: String,
    val isGroup: Boolean
)
