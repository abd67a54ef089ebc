/*
 * Pushes each clinician state from the appointment state to the avatar updater; collectLatest
 * cancels a still-suspended update when a newer state arrives.
 */
package app.welsaro

import com.calvavex.shared.ui.waitingroom.WelsaRoActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun clinicianAvatarCollector(activity: WelsaRoActivity) {
    activity.appointmentState.clinicianState.collectLatest { authenticatedClinicianViewState ->
        clinicianAvatarUpdater(activity, authenticatedClinicianViewState)
    }
    return Unit
}
