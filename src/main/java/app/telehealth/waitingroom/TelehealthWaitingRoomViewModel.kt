/*
 * Keeps the call's participant list: the local participant's state in viewState plus the remote
 * states in participantStates, published together to participantsFlow, which also serves as
 * participants. Collaborators are resolved lazily from the Kodein DI context. updateViewState
 * creates or refreshes the local state from the camera, the mic and the stored credentials, then
 * publishes. setColorIndex holds back its index until a local state exists, and hostWaitingRoom
 * creates at most one WaitingRoomController.
 */
package app.telehealth.waitingroom

import app.call.model.Participant
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.call.ui.ParticipantViewState
import com.calvavex.shared.analytic.AnalyticsManager
import com.calvavex.shared.repo.SettingsRepository
import com.calvavex.shared.websocket.SocketMessageBuilder
import com.calvavex.shared.websocket.THSocket
import auth.AuthManager
import app.di.kodein.DiContext
import com.calvavex.auth.domain.GetStoredCredentialsUseCase
import com.calvavex.shared.repo.TelehealthRepository
import com.calvavex.shared.usecase.ParticipantColorProviderUseCase
import strings.StringProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import org.kodein.di.instance

class TelehealthWaitingRoomViewModel(di: DiContext) : ViewModel(), ChatProvider {
    var viewState: ParticipantViewState? = null
    val participantsFlow: MutableStateFlow<List<ParticipantViewState>> = MutableStateFlow(emptyList<ParticipantViewState>())
    override val participants: MutableStateFlow<List<ParticipantViewState>> = participantsFlow
    private val localRepository: TelehealthRepository by di.instance()
    private val retrieveLoadedClinicianInfo: GetStoredCredentialsUseCase by di.instance()
    private val provideParticipantColor: ParticipantColorProviderUseCase by di.instance()
    private val stringProvider: StringProvider by di.instance()
    val participantStates = ArrayList<ParticipantViewState>()
    /**
     * Compared with the stored credentials' userId to decide host; it is -1 until set, and
     * hostUserId reads and writes this same field.
     */
    var currentUserId: Int = -1
    var lastParticipantId: String = ""
    /**
     * Stays at -1 until setColorIndex runs while there is no local state; only the fresh-state
     * branch of updateViewState reads it, as sortOrder.
     */
    var pendingColorIndex: Int = -1

    /** The appointment of the call this device joined. */
    var appointmentId: Long = 0
    /** The clinician signed in on the device, if any. */
    val authManager: Lazy<AuthManager> = lazy { retrieveLoadedClinicianInfo }
    /** The own participant's state (null before the own media starts). */
    var localParticipant: ParticipantViewState? by this::viewState
    val localParticipantState: ParticipantViewState? get() = viewState
    /** The room's host, by clinician user id. */
    var hostUserId: Int by this::currentUserId
    val currentUserName: String get() = localRepository.getUsername()

    fun notifyChanged() = publishParticipants()

    fun notifyParticipantsChanged() = publishParticipants()

    /** Keeps the room channel's uuid of this device's participant. */
    fun saveParticipantId(participantId: String) {
        lastParticipantId = participantId
    }

    fun updateLocalParticipant(participant: Participant?) = updateViewState(participant)

    private val messageBuilder: SocketMessageBuilder by di.instance()
    private val analyticsManager: AnalyticsManager by di.instance()
    private val settingsPrefs: SettingsRepository by di.instance()

    /** The host's waiting room (the guests asking to join), once [hostWaitingRoom] started it. */
    var waitingRoomController: WaitingRoomController? = null
        private set

    /** Starts (once) the host's waiting room over the session's room [socket], running in [scope]. */
    @JvmOverloads
    fun hostWaitingRoom(socket: THSocket, scope: CoroutineScope = viewModelScope): WaitingRoomController =
        waitingRoomController ?: WaitingRoomController(socket, messageBuilder, analyticsManager, localRepository, settingsPrefs, scope)
            .also { waitingRoomController = it }

    /**
     * When the current state's display name matches the repository username, only participant,
     * videoOn and audioOn change, so color, sortOrder and host are kept; otherwise a new local
     * state is built. Either way the list is republished.
     */
    fun updateViewState(participant: Participant?) {
        val credentials = retrieveLoadedClinicianInfo.authDataSource.getCredentials()
        // This is false when no credentials are stored.
        val sameUser = credentials != null && credentials.userId == currentUserId

        viewState = if (viewState != null && viewState!!.participantDisplayName == localRepository.getUsername()) {
            viewState?.copy(
                participant = participant,
                videoOn = localRepository.isCameraEnabled() && participant != null && participant.videoTileState != null,
                audioOn = localRepository.isMicEnabled(),
            )
        } else {
            val displayName = localRepository.getUsername()
            // Video counts as on only with the camera enabled and a participant that holds a video
            // tile; with the camera on but a null participant it is false.
            val videoOn = localRepository.isCameraEnabled() && participant != null && participant.videoTileState != null
            val audioOn = localRepository.isMicEnabled()
            val profileImage = credentials?.profileImage

            // The color is chosen against the remote states' colors only, and muted is the inverse
            // of audioOn.
            ParticipantViewState(
                participant = participant,
                participantDisplayName = displayName,
                participantTag = profileImage,
                local = true,
                host = sameUser,
                muted = !audioOn,
                videoOn = videoOn,
                audioOn = audioOn,
                raisedHand = false,
                sortOrder = pendingColorIndex,
                color = provideParticipantColor.pickRandomUnused(ArrayList(participantStates.map { it.color })),
            )
        }

        publishParticipants()
    }

    fun findParticipant(participantId: String): ParticipantViewState? {
        // Only remote states match, compared by displayName with the given id; returns the first
        // match or null.
        return participantStates.firstOrNull(fun(state: ParticipantViewState): Boolean {
            return !state.local && state.displayName == participantId
        })
    }

    fun publishParticipants() {
        val current = viewState
        // Remote states come first, then the local state when it exists.
        val list = if (current != null) participantStates + current else participantStates
        participantsFlow.value = list
    }

    /**
     * Before a local state exists, the index is only held in pendingColorIndex and nothing is
     * published; e.g. setColorIndex(3) followed by updateViewState builds the state with sortOrder
     * 3. Once a local state exists, sortOrder changes only if it differs, but the list is
     * republished either way.
     */
    fun setColorIndex(index: Int) {
        val current = viewState
        if (current == null) {
            pendingColorIndex = index
            return
        } else if (current.sortOrder != index) {
            viewState = current.copy(sortOrder = index)
        }
        publishParticipants()
    }
}
