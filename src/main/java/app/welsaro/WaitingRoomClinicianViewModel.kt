package app.welsaro

import androidx.lifecycle.ViewModel
import app.auth3.AuthChangeCallback
import app.credentials.SessionPreferenceListener
import app.credentials.UserCredentialsStore
import com.calvavex.auth.model.domain.UserCredentials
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
class WaitingRoomClinicianViewModel(private val credentialsStore: UserCredentialsStore) : ViewModel(), AuthChangeCallback {
    var clinicianId: Int = -1

    val state = MutableStateFlow(
        credentialsStore.getCredentials()?.let { credentials ->
            SignedInClinicianState(credentials.userId, credentials.name, credentials.profileImage, false)
        }
    )

    /** A sign-in (or out) while the waiting room is open shows (or hides) its clinician at once. */
    private val credentialsListener = SessionPreferenceListener(this, credentialsStore)

    init {
        credentialsStore.preferences.registerOnSharedPreferenceChangeListener(credentialsListener)
    }

    override fun onCredentialsChanged(credentials: UserCredentials?) {
        state.value = credentials?.let {
            SignedInClinicianState(it.userId, it.name, it.profileImage, it.userId == clinicianId)
        }
    }

    override fun onCleared() {
        credentialsStore.preferences.unregisterOnSharedPreferenceChangeListener(credentialsListener)
    }
}
