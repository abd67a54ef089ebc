package meeting

import androidx.lifecycle.viewModelScope
import app.call.ui.AudioDeviceViewState
import app.call.ui.CallPreferencesUiState
import app.call.ui.ConnectionState
import app.call.ui.SessionState
import app.credentials.UserCredentialsStore
import app.auth3.AuthCallbackRegistry
import app.call.ui.HostSignedInNotification
import app.credentials.SessionPreferenceListener
import app.meeting.session.ConnectionEventCollector
import app.meeting.session.ConnectionStatusCollector
import app.meeting.session.UserAuthListener
import app.telehealth.waitingroom.TelehealthWaitingRoomViewModel
import app.telehealth.waitingroom.publishTo
import com.calvavex.shared.R
import com.calvavex.shared.analytic.AnalyticsManager
import com.calvavex.shared.analytic.ChimeMetricsCollector
import com.calvavex.shared.models.THEvent
import com.calvavex.shared.repo.SettingsRepository
import com.calvavex.shared.repo.TelehealthRepository
import com.calvavex.shared.websocket.SocketMessageBuilder
import com.calvavex.shared.websocket.THSocket
import app.meeting2.StopMeetingUseCase
import app.telehealth.waitingroom.publishTo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import media.HandleWrapper
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import participants.DefaultParticipantsManager
import strings.StringProvider
import viewmodel.SessionViewModel

/**
 * A telehealth room's meeting, whatever media service runs it: the room ([roomId]) and who joins
 * it ([displayName]), the room's socket, the participants ([clinicianInfo]) and the audio devices.
 * [connect] joins; each [onEnterRoom] of the media controller takes the next step, and a socket
 * that connects takes the next one again, unless this user is to wait until the host lets them in.
 * [getNavigator] is the joined meeting's media session.
 */
abstract class THMeetingController(di: DI) : SessionViewModel() {

    val socket: THSocket by di.instance()
    val messageBuilder: SocketMessageBuilder by di.instance()
    val stringsProvider: StringProvider by di.instance()
    private val telehealthRepository: TelehealthRepository by di.instance()
    private val authCallbackRegistry: AuthCallbackRegistry by di.instance()
    private val metricsCollector: ChimeMetricsCollector by di.instance()
    val analyticsManager: AnalyticsManager by di.instance()
    private val waitingRoomModel: TelehealthWaitingRoomViewModel by lazy { di.direct.instance() }

    /** The meeting's participants, this user's own state built by the waiting room's model. */
    val clinicianInfo = DefaultParticipantsManager(stringsProvider, di.direct.instance()) { localVideo ->
        waitingRoomModel.updateLocalParticipant(localVideo)
        waitingRoomModel.localParticipant
    }

    /** The external user ids of attendees whose user data is still to come. */
    val getPendingIdUseCase = GetPendingIdUseCase()

    private val settingsRepository: SettingsRepository by di.instance()
    private val callPreferencesStore by lazy { CallPreferencesStore(settingsRepository.prefs) }
    protected val _audioDevicesState: MutableStateFlow<CallPreferencesUiState> get() = callPreferencesStore.state
    val callPreferencesState: StateFlow<CallPreferencesUiState> get() = callPreferencesStore.state

    /** The room to join; set before [connect]. */
    @get:JvmName("roomIdOrNull")
    var roomId: String? = null
    var appointmentId: Long? = null
    var displayName: String? = null

    var isAudioConnected = false
    var isAudioConnecting = false
    var isLeaving = false
    var isRemoved = false
    var isMeetingEnded = false
    private var hostWaitingRoomJob: Job? = null

    /** The room's meeting is joined and runs. */
    val isMeetingRunning: Boolean get() = hasActiveSession()

    /** Ends the room's meeting for everyone in it (the telehealth server stops it). */
    val stopMeetingUseCase: Lazy<StopMeetingUseCase> = lazy { di.direct.instance() }

    /** Hears the stored clinician credentials change while the call runs (registered by [connect]). */
    private val userAuthListener = UserAuthListener(this)

    /** The key this controller's entries in the shared credentials store are kept under. */
    val cacheKey: Any get() = userAuthListener

    /** The session's events, as the credentials' listener sends them. */
    val sessionEvents: MutableStateFlow<THEvent.THSessionEvent> get() = _eventFlow

    /** The signed-in host's setup (name and practice) is done. */
    var hostSetupDone = false

    init {
        // The room's socket: once connected the room is entered (or the host awaited), and the
        // room's messages (admitted, declined, sent back, ended, who is who) move the call on.
        viewModelScope.launch { ConnectionStatusCollector(this@THMeetingController).collect() }
        viewModelScope.launch { ConnectionEventCollector(this@THMeetingController).collect() }
        viewModelScope.launch {
            clinicianInfo.publishedParticipants.collect { updateState(state.copy(participants = it)) }
        }
        // The host's waiting room (guests asking to join over the room's socket) shown in the state
        viewModelScope.launch { waitingRoomModel.hostWaitingRoom(socket, viewModelScope).publishTo(this@THMeetingController) }
        // The own state that the waiting room's model rebuilds (a clinician signing in) is the call's own tile
        viewModelScope.launch {
            waitingRoomModel.participantsFlow.collect {
                if (clinicianInfo.localParticipant != null) {
                    clinicianInfo.localParticipant = waitingRoomModel.localParticipant
                    clinicianInfo.publishParticipants()
                }
            }
        }
    }

    val viewState: SessionState get() = state

    /** Updates the state; the session reports it joined once its media connects. */
    fun updateViewState(newState: SessionState) {
        val wasConnected = state.connectionState == ConnectionState.CONNECTED
        updateState(newState.copy(status = statusOf(newState.connectionState)))
        val session = newState.navigator
        if (!wasConnected && newState.connectionState == ConnectionState.CONNECTED && session != null) {
            _eventFlow.value = THEvent.THSessionEvent.SessionJoined(session)
        }
    }

    /** The connection the control panel shows for the media's audio. */
    fun buildControlPanelState(): ConnectionState = when {
        isAudioConnected -> ConnectionState.CONNECTED
        isAudioConnecting -> ConnectionState.CONNECTING
        isLeaving || isMeetingEnded || isRemoved -> ConnectionState.DISCONNECTED
        state.connectionState == ConnectionState.CONNECTED -> ConnectionState.RECONNECTING
        else -> state.connectionState
    }

    fun getSettingsPrefs(): TelehealthRepository = telehealthRepository

    fun getSettingsPrefsStore(): CallPreferencesStore = callPreferencesStore

    fun getCredentialsRepository(): UserCredentialsStore = authCallbackRegistry.credentialsStore

    fun getMetricsReporter(): ChimeMetricsCollector = metricsCollector

    fun getRoomId(): String = checkNotNull(roomId) { "No room to enter" }

    /** The user is signed in as a clinician. */
    fun isClinician(): Boolean = getCredentialsRepository().getCredentials() != null

    /** The signed-in clinician is the room's host. */
    fun isRoomOwner(): Boolean = getCredentialsRepository().getCredentials()?.userId == waitingRoomModel.hostUserId

    /** Shows, once on the call screen, who signed in as the host. */
    fun showHostSignedIn() {
        getCredentialsRepository().getCredentials()?.let { audioBadge.postValue(HostSignedInNotification(it.name, it.practiceName)) }
    }

    /** Tells the room who this user is (the signed-in clinician, or the stored name). */
    fun launchInitialSync() = socket.send(messageBuilder.buildShareUserDataMessage(getSettingsPrefs().uniqueId))

    override fun waitingRoom(): Any = waitingRoomModel

    /** The status line for the state's connection, null once connected. */
    fun computeStatus(): String? = statusOf(state.connectionState)

    private fun statusOf(connectionState: ConnectionState): String? = when (connectionState) {
        ConnectionState.LOADING, ConnectionState.CONNECTING -> stringsProvider.getString(R.string.session_status_connecting)
        ConnectionState.WAITING_HOST -> stringsProvider.getString(R.string.session_status_waiting_host)
        ConnectionState.RECONNECTING -> stringsProvider.getString(R.string.trying_to_reconnect)
        ConnectionState.DISCONNECTED, ConnectionState.DECLINED_JOIN -> stringsProvider.getString(R.string.session_status_ended)
        ConnectionState.CONNECTED -> null
    }

    /** A meeting session of this controller is joined or being joined. */
    fun hasActiveSession(): Boolean =
        getNavigator() != null && state.connectionState != ConnectionState.DISCONNECTED

    /** Leaves the meeting joined before and releases it, so a new one can be joined. */
    fun endActiveSession() {
        isLeaving = true
        leaveMeetingRoom()
        disconnectAndRelease()
        clinicianInfo.clear()
        updateViewState(state.copy(connectionState = ConnectionState.DISCONNECTED, navigator = null))
    }

    /** Joins the room [roomId]'s meeting: the socket, the meeting, then its audio. */
    fun connect() {
        isLeaving = false
        isRemoved = false
        isMeetingEnded = false
        clinicianInfo.currentUserId = getSettingsPrefs().uniqueId
        // A signed-in clinician hosts the room: its waiting room's requests come over the room's socket.
        val host = isClinician()
        if (host && hostWaitingRoomJob == null) {
            val waitingRoomController = waitingRoomModel.hostWaitingRoom(socket)
            hostWaitingRoomJob = viewModelScope.launch { waitingRoomController.publishTo(this@THMeetingController) }
        }
        updateViewState(state.copy(connectionState = ConnectionState.CONNECTING, isLeader = host))
        getCredentialsRepository().let { store ->
            store.cache.getOrPut(cacheKey) { SessionPreferenceListener(userAuthListener, store).also(store.preferences::registerOnSharedPreferenceChangeListener) }
        }
        onEnterRoom()
    }

    override fun onLeaveRoom() {
        isLeaving = true
        super.onLeaveRoom()
    }

    /** Releases the meeting, its observers and the room's socket. */
    abstract fun disconnectAndRelease()

    /** The joined meeting's media session; null until it exists. */
    abstract fun getNavigator(): HandleWrapper?

    /** The joined meeting's id. */
    abstract fun getRoomIdentifier(): String

    abstract fun onAudioDeviceSelected(selectedAudioDevice: AudioDeviceViewState)

    override fun onCleared() {
        disconnectAndRelease()
        super.onCleared()
    }
}
