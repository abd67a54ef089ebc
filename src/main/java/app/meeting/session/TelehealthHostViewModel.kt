/*
 * Abstract host-side session view model that holds the call's mutable flags, its DI dependencies
 * and a session state mirrored into a StateFlow. Construction requires the concrete instance to be
 * a HostSessionViewModel. Init forwards waiting-room, participant and network flows to that
 * subclass's handlers and registers a preferences listener on the credentials storage, which
 * onCleared removes. The pin methods edit the participant manager's list and clinician entry in
 * place and then republish. The extension at the end moves an attendee back to the waiting room by
 * recording an entry, updating the id sets and sending a socket message.
 */
package app.meeting.session

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actions.ActionListener
import app.call.ui.CallPreferencesUiState
import app.call.ui.ConnectionState
import app.call.ui.HostSignedInNotification
import app.call.ui.ParticipantViewState
import app.call.ui.RecordingState
import app.call.ui.SessionState
import app.call.ui.WaitingRoomEntryViewState
import app.credentials.SessionPreferenceListener
import app.meeting.host.HostSessionViewModel
import app.meeting3.AttendeeInfoHolder
import app.prefs.PrefsReader
import com.calvavex.shared.ui.session.SessionActivity
import primary.PrimarySessionControls
import events.AnalyticsEvent
import com.calvavex.auth.domain.GetStoredCredentialsUseCase
import com.calvavex.shared.analytic.AnalyticsManager
import com.calvavex.shared.analytic.SessionHostAnalyticsEventDelegate
import com.calvavex.shared.models.THEvent
import com.calvavex.shared.repo.SettingsRepository
import com.calvavex.shared.repo.THNetworkObserver
import com.calvavex.shared.repo.TelehealthRepository
import com.calvavex.shared.usecase.StartRecordingUseCase
import com.calvavex.shared.usecase.StopRecordingUseCase
import participants.DefaultParticipantsManager
import app.telehealth.waitingroom.WaitingRoomController
import com.calvavex.shared.viewmodels.WaitingRoomState
import com.calvavex.shared.websocket.SocketEvent
import com.calvavex.shared.websocket.SocketMessageBuilder
import com.calvavex.shared.websocket.THSocket
import strings.StringProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.instance

abstract class TelehealthHostViewModel(
    di: DI,
) : ViewModel() {
    var sessionJob: Job? = null
    var timerJob: Job? = null
    var meetingId: String? = null

    var recordingAvailable = false
    private var roomPracticeNameShown = false
    var recordingActive = false
    var recordingPaused = false

    /**
     * Must be assigned before showHostSignedIn builds its notification; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var roomId: String

    var isReconnecting = false
    var isJoined = false
    var isLeaving = false
    var isEnded = false

    val startRecordingUseCase: StartRecordingUseCase by di.instance()
    val stopRecordingUseCase: StopRecordingUseCase by di.instance()
    val settingsPrefs: SettingsRepository by di.instance()
    val stringProvider: StringProvider by di.instance()
    val analyticsManager: AnalyticsManager by di.instance()
    val hostAnalyticsEventDelegate: SessionHostAnalyticsEventDelegate by di.instance()
    val localPrefs: TelehealthRepository by di.instance()
    val networkObserver: THNetworkObserver by di.instance()
    val socket: THSocket by di.instance()
    val retrieveLoadedClinicianInfo: GetStoredCredentialsUseCase by di.instance()
    val participantManager: DefaultParticipantsManager by di.instance()

    /**
     * isRoomOwner compares the signed-in user id against this, so while it stays -1 ownership
     * holds only for a user id of -1.
     */
    var hostOwnerId = -1

    /**
     * Both helpers are built during construction, so localPrefs and retrieveLoadedClinicianInfo
     * are resolved from DI here rather than on first use.
     */
    val socketMessageBuilder = SocketMessageBuilder(localPrefs, retrieveLoadedClinicianInfo)
    val prefsReader = PrefsReader(localPrefs)

    /**
     * Initial snapshot passed positionally: the clinician-auth flag, LOADING, stored "firstLaunch"
     * and end-call-confirmation settings (both defaulting to true), and recording NOT_AVAILABLE;
     * it stays equal to sessionStateFlow only when changed through updateSessionState.
     */
    var sessionState =
        SessionState(
            localPrefs.isFeatureEnabled("feature_th_clinician_auth"),
            ConnectionState.LOADING,
            true,
            false,
            null,
            null,
            SessionActivity::class.java,
            emptyList(),
            WaitingRoomState(),
            localPrefs.preferences.getBoolean("firstLaunch", true),
            settingsPrefs.prefs.getBoolean("keyHostEndCallConfirmationEnabled", true),
            true,
            null,
            RecordingState.NOT_AVAILABLE,
        )

    /**
     * These flags are read once at construction; aiNotetakerEnabled decides whether
     * currentRecordingState can report anything but NOT_AVAILABLE.
     */
    val aiNotetakerEnabled = localPrefs.isFeatureEnabled("feature_ai_notetaker")
    val aiNotetakerV2Enabled = localPrefs.isFeatureEnabled("feature_ai_notetaker_v2")
    val liveTranscriptionEnabled = localPrefs.isFeatureEnabled("feature_ai_notetaker_live_transcription_v1")

    var isFirstLoad = true
    var shouldNotify = true

    /**
     * The controller is given viewModelScope, so any coroutine it launches there is cancelled when
     * this view model is cleared.
     */
    val waitingRoomController =
        WaitingRoomController(
            socket,
            socketMessageBuilder,
            hostAnalyticsEventDelegate.analyticsManager,
            localPrefs,
            settingsPrefs,
            viewModelScope,
        )

    val sessionEvents = MutableStateFlow<THEvent.THSessionEvent>(THEvent.THSessionEvent.Loading)
    /**
     * Seeded from sessionState, which must therefore be declared above it, because property
     * initializers run in declaration order.
     */
    val sessionStateFlow = MutableStateFlow(sessionState)
    val hostNotifications = MutableLiveData<HostSignedInNotification>()
    /**
     * Starts with an empty list, chat preview defaulting to on and noise suppression defaulting to
     * off.
     */
    val preferencesUiState =
        MutableStateFlow(
            CallPreferencesUiState(
                emptyList(),
                settingsPrefs.prefs.getBoolean("needChatMessagePreview", true),
                settingsPrefs.prefs.getBoolean("noiseSuppressionEnabled", false),
            ),
        )
    val uiEvents = MutableLiveData<Any>()

    /**
     * Kept as a field so onCleared can use the same instance as the key for removing its
     * preference listener from the cache.
     */
    private val userAuthListener: UserAuthListener

    init {
        // Construction throws ClassCastException unless the concrete class is a
        // HostSessionViewModel, since every handler below is called on that type.
        val host = this as HostSessionViewModel
        userAuthListener = UserAuthListener(host)

        // collectLatest cancels a handler still running when a newer value arrives, so only the
        // latest state is fully handled.
        viewModelScope.launch {
            host.waitingRoomController.stateFlow.collectLatest {
                host.onWaitingRoomStateChanged(it)
            }
        }

        viewModelScope.launch {
            host.participantManager.publishedParticipants.collectLatest {
                host.onParticipantsChanged(it)
            }
        }

        viewModelScope.launch {
            host.networkObserver.networkState.collectLatest {
                host.onNetworkStateChanged(it)
            }
        }

        // Listen for changes of the stored credentials
        val credentialsStorage = retrieveLoadedClinicianInfo.authDataSource
        val preferenceListener = SessionPreferenceListener(userAuthListener, credentialsStorage)
        // Keeping the listener in the cache holds a strong reference to it, because
        // SharedPreferences keeps registered listeners only weakly.
        credentialsStorage.cache[userAuthListener] = preferenceListener
        credentialsStorage.preferences.registerOnSharedPreferenceChangeListener(preferenceListener)

        retrieveLoadedClinicianInfo.authDataSource.getCredentials()?.userId
    }

    override fun onCleared() {
        val credentialsStorage = retrieveLoadedClinicianInfo.authDataSource
        // remove returns the listener only if one was cached for this key, so the unregister runs
        // at most once, on the exact registered instance.
        credentialsStorage.cache.remove(userAuthListener)?.let {
            credentialsStorage.preferences.unregisterOnSharedPreferenceChangeListener(it)
        }
        super.onCleared()
    }

    /**
     * Returns false when no credentials are stored, whatever hostOwnerId holds.
     */
    fun isRoomOwner(): Boolean {
        val credentials = retrieveLoadedClinicianInfo.authDataSource.getCredentials()
        return credentials != null && credentials.userId == hostOwnerId
    }

    fun pinParticipant(participant: ParticipantViewState) {
        val manager = participantManager
        val participants = manager.participants

        // While anyone is screen sharing the call does nothing and publishes nothing.
        val hasScreenShare = participants.any { it.screenSharing }
        if (!hasScreenShare) {
            // Clears the clinician's pin and the first pinned participant before pinning the
            // target, so at most one new pin is added; with [A pinned, B], pinning B yields [A, B
            // pinned]. A null clinicianInfo stays null.
            manager.clinicianInfo = manager.clinicianInfo?.copy(pinned = false)

            val pinnedParticipantIndex = participants.indexOfFirst { it.pinned }

            if (pinnedParticipantIndex != -1) {
                participants[pinnedParticipantIndex] =
                    participants[pinnedParticipantIndex].copy(pinned = false)
            }

            if (!participant.host) {
                // The lookup uses equality, so the passed state must match the list entry as it
                // stands after the unpinning above, or no participant is pinned.
                val index = participants.indexOfFirst { it == participant }

                if (index != -1) {
                    participants[index] =
                        participants[index].copy(pinned = true)
                }
            } else {
                manager.clinicianInfo = manager.clinicianInfo?.copy(pinned = true)
            }

            // Republishes after the in-place list edits so observers of the published participants
            // see the change.
            manager.publishParticipants()
        }
    }

    fun currentRecordingState(): RecordingState =
        if (aiNotetakerEnabled && isRoomOwner()) {
            // Paused is checked first, so a recording that is both active and paused reports
            // NOT_READY.
            when {
                recordingPaused -> RecordingState.NOT_READY
                recordingActive -> RecordingState.RECORDING
                else -> RecordingState.NOT_RECORDING
            }
        } else {
            RecordingState.NOT_AVAILABLE
        }

    fun showHostSignedIn() {
        if (!roomPracticeNameShown) {
            // The flag is set only when credentials exist, so a call made with no stored
            // credentials shows nothing and a later call tries again.
            retrieveLoadedClinicianInfo.authDataSource.getCredentials()?.let {
                val hostSignedIn =
                    HostSignedInNotification(
                        roomId,
                        it.practiceName,
                    )
                hostNotifications.value = hostSignedIn
                roomPracticeNameShown = true
            }
        }
    }

    fun sendToWaitingRoom(participant: ParticipantViewState) =
        waitingRoomController.sendToWaitingRoom(participant, (this as HostSessionViewModel).scopeParticipants, hostAnalyticsEventDelegate.analyticsManager)

    fun updateSessionState(state: SessionState) {
        // Both assignments are needed to keep the field and the flow identical; writing either one
        // alone lets them diverge.
        sessionState = state
        sessionStateFlow.value = state
    }

    fun launchSessionUpdate() {
        // Runs the toggle on viewModelScope, which dispatches on the main thread.
        viewModelScope.launch { toggleExpanded() }
    }

    /**
     * Read-modify-write on sessionState; flipping twice restores the original isExpanded value.
     */
    fun toggleExpanded() {
        val state = sessionState
        updateSessionState(state.copy(isExpanded = !state.isExpanded))
    }

    fun unpinParticipant() {
        val manager = participantManager
        val clinician = manager.clinicianInfo
        // If the clinician is absent or not pinned, only the first pinned participant is unpinned;
        // otherwise only the clinician's pin is cleared. Publishing follows in both cases.
        if (clinician == null || !clinician.pinned) {
            val participants: MutableList<ParticipantViewState> = manager.participants
            val index = participants.indexOfFirst { it.pinned }
            if (index != -1) {
                participants[index] = participants[index].copy(pinned = false)
            }
        } else {
            manager.clinicianInfo = clinician.copy(pinned = false)
        }
        manager.publishParticipants()
    }

    abstract fun startSession()

    abstract fun endSession()

    abstract fun videoLayout(): PrimarySessionControls

    abstract fun sessionTitle(): String

    abstract fun setActionListener(listener: ActionListener)
}

/**
 * The host sends [participant] back to the waiting room, as this waiting room's host with the
 * meeting's [attendees] (by attendee id) and the host's [analytics].
 */
fun WaitingRoomController.sendToWaitingRoom(
    participant: ParticipantViewState,
    attendees: Map<String, AttendeeInfoHolder>,
    analytics: AnalyticsManager,
) {
    val attendeeName = participant.displayName

    // Looks the attendee up by the participant's id among the meeting's attendees. If
    // nothing matches, nothing happens.
    val attendee =
        attendees.entries
            .firstOrNull { it.key == participant.participant?.id }
            ?.value
    val attendeeId = attendee?.attendeeId

    if (attendeeId != null) {
        val controller = this
        val participantName = participant.participantDisplayName
        val state = controller.viewState
        // Records the entry with the current time before moving the participant from the admitted
        // set (by the device's id, as admitted) to the waiting set and notifying the socket.
        controller.updateViewState(
            state.copy(
                sentToWaitingRoom =
                    state.sentToWaitingRoom +
                        WaitingRoomEntryViewState(participantName, attendeeId, System.currentTimeMillis()),
            ),
        )
        // Only the admitted entry for the attendee's external user id is dropped; when that id is
        // null the admitted set is left unchanged.
        attendee?.attendeeInfo?.externalUserId?.let { controller.admittedUserIds.remove(it) }
        controller.pendingIds.add(attendeeId)
        // The message carries the attendee id, the same id just added to pendingIds.
        val event: SocketEvent = controller.messageBuilder.buildSendToWaitingRoomMessage(attendeeId)
        controller.socket.send(event)

        // Tracked only after the socket send, tagged with the send_to_waiting_room admin action.
        val analyticsEvent = AnalyticsEvent(5)
        analyticsEvent.properties = mapOf("admin_action" to "send_to_waiting_room")
        analytics.track(analyticsEvent)
    }
}
