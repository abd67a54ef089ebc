package app.welsaro

import androidx.lifecycle.ViewModel
import app.credentials.UserCredentialsStore
import kotlinx.coroutines.flow.MutableStateFlow

/** The clinician signed in to telehealth on this device, and whether the appointment is theirs. */
data class SignedInClinicianState(
    val clinicianId: Int,
    val name: String,
    val profileImage: String?,
    val isCurrentClinician: Boolean,
)

/**
 * The waiting room's clinician: [state] holds the clinician signed in to telehealth on this device
 * (null when nobody is, as for a client), and [clinicianId] the appointment's clinician.
 */
class WaitingRoomClinicianViewModel(credentialsStore: UserCredentialsStore) : ViewModel() {
    var clinicianId: Int = -1

    val state = MutableStateFlow(
        credentialsStore.getCredentials()?.let { credentials ->
            SignedInClinicianState(credentials.userId, credentials.name, credentials.profileImage, false)
        }
    )
}
