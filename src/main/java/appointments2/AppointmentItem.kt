/*
 * Holds one appointment row's display data as a Parcelize data class, so it can travel in a Bundle
 * and serve as both an appointment list item and a display item.
 */
package appointments2

import app.appointment3.ConfirmationStatus
import app.ui.appointments.AppointmentListItem
import app.ui3.DisplayItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppointmentItem(
    val id: String,
    val dateText: String,
    val startDate: String,
    val endDate: String,
    val clinician: String,
    val locationAddress: String,
    val confirmationStatus: ConfirmationStatus,
    val isVideoOffice: Boolean,
    val isFirstInList: Boolean,
    val isLastInList: Boolean,
    val videoUrl: String,
    val isGroup: Boolean
) : AppointmentListItem, DisplayItem
