/*
 * Holds what the appointment details screen shows: an image resource, texts, confirmation status
 * and button flags. EMPTY is the blank state, with hidden buttons and UNKNOWN status.
 */
package app.appointment

import app.appointment3.ConfirmationStatus
import com.calvavex.clients.R

data class AppointmentDetailsScreenData(
    val image: Int,
    val dateText: String,
    val clinician: String,
    val locationAddressText: String,
    val confirmationStatus: ConfirmationStatus,
    val cancelButtonVisible: Boolean,
    val actionButtonVisible: Boolean,
    val actionButtonText: String
) {
    companion object {
        val EMPTY = AppointmentDetailsScreenData(
            R.drawable.image_appointment_details_address, "", "",
            "", ConfirmationStatus.UNKNOWN, false, false, "")
    }
}
