package app.welsaro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvavex.shared.analytic.AnalyticsManager
import app.auth3.AuthCallbackRegistry
import app.prefs.CacheStore
import app.prefs.LocalPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import androidx.core.content.edit
import app.analytics.AnalyticsEvent
import app.resources.ResourceFailure
import app.resources.ResourceSuccess
import app.validation.NameError
import com.calvavex.shared.models.BaseConnectionInformation
import com.calvavex.shared.network.model.StartMeetingRoomResponse
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class PreviewViewModel(
    val getStoredCredentials: AuthCallbackRegistry,
    val telehealthRepository: LocalPreferences,
    val networkObserver: CacheStore,
    val analyticsManager: AnalyticsManager,
    val startMeetingUseCase: app.meeting2.StartMeetingUseCase,
) : ViewModel() {

    /**
     * isNetworkConnected is read up front, so the UI has a value before the connectivity flow
     * emits.
     */
    var state = PreviewViewState(
        appointmentStartTimeFormatted = "",
        isEarlyJoiner = false,
        isCameraEnabled = true,
        isMicEnabled = true,
        username = "",
        hideConnectionStatusUpdate = false,
        isAppointmentHost = false,
        isAuthenticationFeatureEnabled = false,
        isAuthenticatedAsClinician = false,
        isNetworkConnected = networkObserver.isConnected()
    )
        /**
         * Writes go through setState, which keeps state and stateFlow in step.
         */
        private set

    val stateFlow = MutableStateFlow(state)

    init {
        // The registered flag stops the same callback from being registered twice when several
        // view models share this observer.
        if (!networkObserver.registered) {
            networkObserver.connectivityManager.value.registerDefaultNetworkCallback(networkObserver.networkCallback)
            networkObserver.registered = true
        }
        viewModelScope.launch { PreviewStateCollector(this@PreviewViewModel).run() }
        // The stored credential name wins over the saved username. Being authenticated as a
        // clinician depends only on credentials existing.
        val credentials = getStoredCredentials.authDataSource.getCredentials()
        setState(
            state.copy(
                isCameraEnabled = telehealthRepository.isCameraEnabled(),
                isMicEnabled = telehealthRepository.isMicEnabled(),
                username = credentials?.name ?: telehealthRepository.getUsername(),
                isAuthenticationFeatureEnabled = telehealthRepository.isFeatureEnabled("feature_th_clinician_auth"),
                isAuthenticatedAsClinician = credentials != null
            )
        )
    }

    fun setState(newState:PreviewViewState) {
        state = newState
        stateFlow.value = newState
    }

    /**
     * Stops the shared network observer when this view model is cleared.
     */
    override fun onCleared() {
        networkObserver.stop()
    }

    /** The signed-in telehealth user's credentials, as the screen reads them. */
    val authRepository: AuthCallbackRegistry get() = getStoredCredentials

    /** The screen's state as it changes. */
    val viewState: kotlinx.coroutines.flow.StateFlow<PreviewViewState> get() = stateFlow

    val isCameraEnabled = stateFlow.map { it.isCameraEnabled }.distinctUntilChanged()

    val isMicEnabled = stateFlow.map { it.isMicEnabled }.distinctUntilChanged()

    /** The link's connection information, once the screen has loaded it. */
    var connectionInformation: BaseConnectionInformation? = null
        private set

    /** The camera is turned on or off, and stays so for the next call. */
    fun onCameraSwitch() {
        val camState = !telehealthRepository.isCameraEnabled()
        telehealthRepository.preferences.edit { putBoolean("cameraState", camState) }
        setState(state.copy(isCameraEnabled = camState))
        analyticsManager.track(AnalyticsEvent.SettingsUpdatedEvent.CameraSettingsUpdatedEvent(isCameraEnabled = camState))
    }

    /** The microphone is turned on or off, and stays so for the next call. */
    fun onAudioSwitch() {
        val micState = !telehealthRepository.isMicEnabled()
        telehealthRepository.preferences.edit { putBoolean("micState", micState) }
        setState(state.copy(isMicEnabled = micState))
        analyticsManager.track(AnalyticsEvent.SettingsUpdatedEvent.MicSettingsUpdatedEvent(isMicEnabled = micState))
    }

    /** The name typed for the call. */
    fun onDisplayNameClick(name: String) {
        setState(state.copy(username = name, nameError = null))
    }

    /**
     * Join: a name of 1 to 70 characters is kept for the next call, and the room's meeting is
     * joined as this device; a full session or a lost connection is kept in [PreviewViewState.joinError].
     */
    fun onPreviewReady() {
        val name = state.username
        val error = when {
            name.isBlank() -> NameError.REQUIRED
            name.length > 70 -> NameError.TOO_LONG
            else -> null
        }
        setState(state.copy(nameError = error))
        val information = connectionInformation
        if (error != null || information == null || state.isJoining) return
        telehealthRepository.saveUsername(name)
        setState(state.copy(isJoining = true, joinError = null))
        joinJob = viewModelScope.launch {
            val result = startMeetingUseCase.startMeeting(false, information.roomId, telehealthRepository.uniqueId)
            // The start call reports a cancellation as a failure; a cancelled join sets nothing.
            ensureActive()
            setState(
                when (result) {
                    is ResourceSuccess -> state.copy(isJoining = false, joinedMeeting = result.data as StartMeetingRoomResponse)
                    is ResourceFailure -> state.copy(isJoining = false, joinError = result.error)
                    else -> state.copy(isJoining = false)
                }
            )
        }
    }

    /** The connection test is asked for; the state keeps the current connectivity. */
    fun onConnectionTest() {
        setState(state.copy(isNetworkConnected = networkObserver.isConnected()))
    }

    /** True once the user asked to leave the waiting room. */
    val exitRequested = MutableStateFlow(false)

    /** The join in progress, if any. */
    private var joinJob: Job? = null

    /** Leaving the waiting room forgets a join in progress and closes the screen. */
    fun onPreviewExit() {
        joinJob?.cancel()
        joinJob = null
        setState(state.copy(isJoining = false, joinError = null))
        exitRequested.value = true
    }

    /** A tap anywhere on the screen clears a shown join error. */
    fun onUserInteraction() {
        if (state.joinError != null) setState(state.copy(joinError = null))
    }

    /** The clinician's label was tapped: the clinician flag is read again from the stored sign-in. */
    fun onClinicianLabelClick() {
        val credentials = getStoredCredentials.authDataSource.getCredentials()
        setState(state.copy(isAuthenticatedAsClinician = credentials != null))
    }

    /** Reads the stored choices and sign-in again (the screen is back in front). */
    suspend fun refreshState() {
        val credentials = getStoredCredentials.authDataSource.getCredentials()
        setState(
            state.copy(
                isCameraEnabled = telehealthRepository.isCameraEnabled(),
                isMicEnabled = telehealthRepository.isMicEnabled(),
                isAuthenticatedAsClinician = credentials != null,
                isNetworkConnected = networkObserver.isConnected()
            )
        )
    }

    /** The state read again before the call screen opens or the waiting room closes. */
    suspend fun refresh() = refreshState()

    /** Keeps the link's connection information the join uses. */
    suspend fun loadConnectionInformation(information: BaseConnectionInformation) {
        connectionInformation = information
        setState(state.copy(appointmentStartTimeFormatted = information.appointmentStartTime))
    }
}
