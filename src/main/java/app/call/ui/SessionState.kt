package app.call.ui

import com.calvavex.shared.viewmodels.WaitingRoomState
import media.HandleWrapper

/**
 * What the call screen shows: the connection, the participants and the layout they are shown in,
 * the waiting room, the host's setup and the recording. Every update is a copy.
 */
data class SessionState(
    /** The practice signs clinicians in for calls (feature_th_clinician_auth). */
    val isAuthenticationFeatureEnabled: Boolean = false,
    val connectionState: ConnectionState = ConnectionState.LOADING,
    /** The room lets the host send participants to the waiting room. */
    val waitingRoomEnabled: Boolean = true,
    /** The participants panel is expanded. */
    val isExpanded: Boolean = false,
    /** The name this user joins under. */
    val displayName: String? = null,
    /** The joined meeting's media session; null until the meeting is joined. */
    val navigator: HandleWrapper? = null,
    /** The controls (layout) class the screen shows the participants in. */
    val layoutType: Class<*>? = null,
    val participants: List<ParticipantViewState> = emptyList(),
    val waitingRoom: WaitingRoomState = WaitingRoomState(),
    /** The call screen's first launch: its tooltips are shown. */
    val isFirstLaunch: Boolean = true,
    /** The host is asked to confirm before ending the call. */
    val isEndCallConfirmationEnabled: Boolean = true,
    val hostSetupDone: Boolean = true,
    /** The signed-in clinician's name and practice, as shown to the host. */
    val hostName: String? = null,
    val recordingState: RecordingState = RecordingState.NOT_AVAILABLE,
    val isMuted: Boolean = false,
    /** The meeting's audio and video are connected. */
    val mediaConnected: Boolean = false,
    /** The status line shown while the call is not connected (waiting, reconnecting...). */
    val status: String? = null,
    /** The user is offered the clinician sign-in on joining. */
    val shouldPromptAuthentication: Boolean = false,
    /** This user leads the call (the host). */
    val isLeader: Boolean = false,
    val isSelfViewHidden: Boolean = false,
    val hasWaitingRoomParticipant: Boolean = false,
    val isWaitingRoomDialogHidden: Boolean = false,
) {
    /** The media session remote streams are bound to: the joined meeting's. */
    val videoSession: HandleWrapper?
        get() = navigator
}
