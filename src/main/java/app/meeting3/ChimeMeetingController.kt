/*
 * Runs a meeting on the Chime SDK and turns its callbacks into participant and connection state.
 * Each onEnterRoom call does one step: it connects the signalling socket, or it fetches the room
 * and builds the MeetingSession, or it starts audio and video. SDK observers write attendee joins,
 * leaves and video tiles into participantSources. syncParticipants then turns that map into
 * participant view states held by the participants manager. Audio session callbacks update the
 * shared view state, device changes rebuild the audio device list, and data messages go through a
 * chunk collector whose output is published on the event flow.
 */
package app.meeting3

import androidx.lifecycle.viewModelScope
import com.amazonaws.services.chime.sdk.meetings.analytics.EventAnalyticsObserver
import com.amazonaws.services.chime.sdk.meetings.analytics.EventAttributes
import com.amazonaws.services.chime.sdk.meetings.analytics.EventName
import meeting.AttendeeInfo
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalUpdate
import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeUpdate
import com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerdetector.ActiveSpeakerObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerpolicy.DefaultActiveSpeakerPolicy
import com.amazonaws.services.chime.sdk.meetings.audiovideo.metric.MetricsObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.metric.ObservableMetric
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.RemoteVideoSource
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver
import app.video.tile.VideoTileState
import com.amazonaws.services.chime.sdk.meetings.device.DeviceChangeObserver
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import audio.routing.MediaDeviceType
import com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver
import com.amazonaws.services.chime.sdk.meetings.realtime.datamessage.DataMessage
import com.amazonaws.services.chime.sdk.meetings.realtime.datamessage.DataMessageObserver
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSession
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus
import com.calvavex.shared.R
import com.calvavex.shared.analytic.ChimeMetricsCollector
import com.calvavex.shared.models.BaseConnectionInformation
import com.calvavex.shared.models.ChimeJoinTokens
import com.calvavex.shared.models.THEvent
import com.calvavex.shared.usecase.ConvertBaseConnectionInformationToJoinTokensUseCase
import com.calvavex.shared.usecase.ConvertJoinTokensToChimeObjectUseCase
import com.calvavex.shared.usecase.StartMeetingRoomUseCase
import common.NetworkResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import media.HandleWrapper
import meeting.THMeetingController
import app.call.model.Participant as ParticipantVideoSource
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import participants.DefaultParticipantsManager
import app.call.ui.AudioDeviceViewState
import app.call.ui.ParticipantViewState
import util.replaceWhere
import app.telehealth.waitingroom.ParticipantStateUpdate

/**
 * Coroutines started here run in viewModelScope, so they end when that scope is cleared.
 */
class ChimeMeetingController(private val di: DI) : THMeetingController(di) {

    /**
     * Created once, in startMeetingRoom. Some members check isInitialized first, but
     * getRoomIdentifier, onAudioDeviceSelected and updateAudioDeviceList read it directly and so
     * need the session to exist.
     */
    lateinit var meetingSession: MeetingSession
    /**
     * Assigned on each successful startMeetingRoom, before any observer is registered, so
     * syncParticipants can read it when it runs from a callback.
     */
    private lateinit var roomJoinCredentials: ChimeJoinTokens
    /**
     * Passed as it is, even when null, into the join-token conversion in startMeetingRoom.
     */
    var connectionInformation: BaseConnectionInformation? = null

    private lateinit var joinJob: Job
    private var audioJob: Job? = null
    private var isAudioStarted = false
    private var isAudioPaused = false
    /**
     * Gates onEnterRoom: until startMeetingRoom succeeds, entering the room fetches the room again
     * instead of starting media.
     */
    private var isSessionReady = false

    private val convertJoinTokensToMeetingSessionConfiguration: ConvertJoinTokensToChimeObjectUseCase by di.instance()
    private val convertBaseConnectionInformationToJoinTokensUseCase: ConvertBaseConnectionInformationToJoinTokensUseCase by di.instance()

    private val messageCollector: ChimeDataMessageChunkCollector by di.instance()

    // Attendees reported by the meeting, keyed by attendee id
    val participantSources = mutableMapOf<String, AttendeeInfoHolder>()

    private val chimeMetricsCollector: ChimeMetricsCollector by di.instance()
    private val startMeetingRoomUseCase: StartMeetingRoomUseCase by di.instance()

    /**
     * Forwards each message assembled by the chunk collector to the event flow, for as long as
     * viewModelScope is active.
     */
    init {
        viewModelScope.launch {
            messageCollector.messages.collect { _eventFlow.value = it }
        }
    }

    private val audioVideoObserver = object : AudioVideoObserver {
        override fun onAudioSessionStartedConnecting(reconnecting: Boolean) {}

        // The reconnecting flag is ignored: a first start and a reconnect both mark audio as
        // started and connected.
        override fun onAudioSessionStarted(reconnecting: Boolean) {
            isAudioStarted = true
            onAudioConnectionChanged(true)
        }

        override fun onAudioSessionDropped() {}

        // Stopping audio, for any session status, clears the started flag. A later onEnterRoom can
        // then start the session again.
        override fun onAudioSessionStopped(sessionStatus: MeetingSessionStatus) {
            isAudioStarted = false
            onAudioConnectionChanged(false)
        }

        override fun onAudioSessionCancelledReconnect() {}

        override fun onConnectionRecovered() {}

        override fun onConnectionBecamePoor() {}

        override fun onVideoSessionStartedConnecting() {}

        override fun onVideoSessionStarted(sessionStatus: MeetingSessionStatus) {}

        override fun onVideoSessionStopped(sessionStatus: MeetingSessionStatus) {}

        override fun onRemoteVideoSourceAvailable(sources: List<RemoteVideoSource>) {}

        override fun onRemoteVideoSourceUnavailable(sources: List<RemoteVideoSource>) {}

        override fun onCameraSendAvailabilityUpdated(available: Boolean) {}
    }

    private val eventAnalyticsObserver = object : EventAnalyticsObserver {
        override fun onEventReceived(name: EventName, attributes: EventAttributes) {
            chimeMetricsCollector.onEventReceived(name, attributes)
        }
    }

    private val realtimeObserver = object : RealtimeObserver {
        // Attendees whose external user id starts with the media pipeline prefix are skipped, so
        // they never become participants. The view state is synced once per batch, not once per
        // attendee.
        override fun onAttendeesJoined(attendeeInfo: Array<AttendeeInfo>) {
            attendeeInfo
                .filterNot { isMediaPipeline(it) }
                .forEach { onAttendeeJoined(it) }
            syncParticipants()
        }

        override fun onAttendeesLeft(attendeeInfo: Array<AttendeeInfo>) {
            // Leaving and dropping are handled the same way: the entry is removed, and the sync
            // that follows deletes its view state.
            attendeeInfo.forEach { participantSources.remove(it.attendeeId) }
            syncParticipants()
        }

        override fun onAttendeesDropped(attendeeInfo: Array<AttendeeInfo>) {
            attendeeInfo.forEach { participantSources.remove(it.attendeeId) }
            syncParticipants()
        }

        override fun onAttendeesMuted(attendeeInfo: Array<AttendeeInfo>) = Unit

        override fun onAttendeesUnmuted(attendeeInfo: Array<AttendeeInfo>) = Unit

        override fun onSignalStrengthChanged(signalUpdates: Array<SignalUpdate>) = Unit

        override fun onVolumeChanged(volumeUpdates: Array<VolumeUpdate>) = Unit
    }

    private val videoTileObserver = object : VideoTileObserver {
        override fun onVideoTileAdded(tileState: VideoTileState) {
            // A tile can arrive before its attendee's join event. In that case a holder with null
            // attendeeInfo is created, and onAttendeeJoined fills it in later through copy.
            val source = participantSources[tileState.attendeeId]
                ?: AttendeeInfoHolder(tileState.attendeeId, null)
            participantSources[tileState.attendeeId] = source.copy(videoTileState = tileState)
            syncParticipants()
        }

        override fun onVideoTileRemoved(tileState: VideoTileState) {
            // Only the tile is cleared. The attendee stays in the map, so their view state remains
            // and shows no video.
            participantSources[tileState.attendeeId]?.let {
                participantSources[tileState.attendeeId] = it.copy(videoTileState = null)
            }
            syncParticipants()
        }

        override fun onVideoTilePaused(tileState: VideoTileState) {}

        override fun onVideoTileResumed(tileState: VideoTileState) {}

        override fun onVideoTileSizeChanged(tileState: VideoTileState) {}
    }

    private val dataMessageObserver = object : DataMessageObserver {
        override fun onDataMessageReceived(dataMessage: DataMessage) {
            messageCollector.onDataMessageReceived(dataMessage)
        }
    }

    private val activeSpeakerObserver = object : ActiveSpeakerObserver {
        override val scoreCallbackIntervalMs: Int? = null

        override fun onActiveSpeakerDetected(attendeeInfo: Array<AttendeeInfo>) {}

        override fun onActiveSpeakerScoreChanged(scores: Map<AttendeeInfo, Double>) {}
    }

    private val deviceChangeObserver = object : DeviceChangeObserver {
        override fun onAudioDeviceChanged(freshAudioDeviceList: List<MediaDevice>) {
            // No device is passed as chosen, so selection in the rebuilt list comes only from the
            // device the session is actively using.
            updateAudioDeviceList(freshAudioDeviceList, null)
        }
    }

    private val metricsObserver = object : MetricsObserver {
        override fun onMetricsReceived(metrics: Map<ObservableMetric, Any>) {
            chimeMetricsCollector.onMetricsReceived(metrics)
        }
    }

    /**
     * The connecting flag is cleared whether the connection succeeded or failed. The navigator is
     * included so the view gets a non-null handle once the session exists.
     */
    private fun onAudioConnectionChanged(isConnected: Boolean) {
        isAudioConnected = isConnected
        isAudioConnecting = false
        updateViewState(viewState.copy(connectionState = buildControlPanelState(), mediaConnected = isConnected, navigator = getNavigator()))
    }

    /**
     * Works in two passes. The first removes view states whose id is no longer a key in
     * participantSources; entries with a null participant id pass the filter but are then dropped
     * by mapNotNull, so they are never removed. The second updates or appends a view state for
     * each remaining source. clinicianInfo must be a DefaultParticipantsManager, because the cast
     * throws otherwise.
     */
    private fun syncParticipants() {
        viewState.participants
            .filter { !participantSources.containsKey(it.participant?.id) }
            .mapNotNull { it.participant?.id }
            .onEach { participantId ->
                val participantsManager = clinicianInfo as DefaultParticipantsManager
                participantsManager.participants.removeIf { it.participant?.id == participantId }
                participantsManager.publishParticipants()
            }

        participantSources.forEach { (attendeeId, info) ->
            when {
                // Your own attendee goes to clinicianInfo.updateViewState instead of the list. If
                // the credentials carry no attendee, the id is null and equals no key, so every
                // source takes the else branch.
                attendeeId == roomJoinCredentials.attendee?.getAttendeeId() ->
                    clinicianInfo.updateViewState(ParticipantVideoSource(attendeeId, info.videoTileState))
                else -> {
                    val participantsManager = clinicianInfo as DefaultParticipantsManager
                    val participants = participantsManager.participants
                    val participant = participants.find { it.participant?.id == info.attendeeId }
                    // Content share attendees carry the sharing attendee's id with a "#content" suffix
                    val isExternalParticipant = info.attendeeId.contains("content")
                    // Local when the manager's current user id matches either the attendee id or
                    // the external user id. A content-share id such as "a1#content" matches
                    // neither, unless the current user id is that exact string.
                    val isLocal = participantsManager.currentUserId == info.attendeeId ||
                            participantsManager.currentUserId == info.attendeeInfo?.externalUserId

                    // An existing entry is replaced in place with the state update, which keeps
                    // its position in the list. Only unknown attendees get a new entry with a
                    // fresh color.
                    if (participant != null) {
                        participants.replaceWhere(
                            { it.participant?.id == info.attendeeId },
                            ParticipantStateUpdate(info, isLocal, isExternalParticipant)
                        )
                    } else {
                        // For content share the owner's name is looked up by the part before
                        // "#content": "a1#content" looks up "a1". If the owner is not found, the
                        // default name is used.
                        val displayName = if (isExternalParticipant) {
                            participantsManager.findParticipant(info.attendeeId.substringBefore("#content"))?.participantDisplayName
                                ?: participantsManager.stringsProvider.getString(R.string.participant_default_name)
                        } else {
                            participantsManager.stringsProvider.getString(R.string.participant_default_name)
                        }
                        val videoSource = ParticipantVideoSource(info.attendeeId, info.videoTileState)
                        val hasVideo = info.videoTileState != null
                        // The color is chosen from those not yet used by the current list, so two
                        // participants present together do not share a color while unused colors
                        // remain.
                        val colorIndex = participantsManager.participantColorUseCase
                            .pickRandomUnused(ArrayList(participants.map { it.color }))
                        // New entries start as non-host with audio on. Video is on only if a tile
                        // was already recorded, and screenSharing follows the content flag.
                        participants += ParticipantViewState(
                            participant = videoSource, host = false,
                            participantDisplayName = displayName,
                            local = isLocal,
                            videoOn = hasVideo,
                            audioOn = true,
                            screenSharing = isExternalParticipant,
                            color = colorIndex
                        )
                    }
                    // Publishes once for each non-own source on every sync, even when nothing
                    // changed.
                    participantsManager.publishParticipants()
                }
            }
        }
    }

    /**
     * On error, an error event is emitted and isSessionReady stays false. On success with null
     * data, nothing happens and the next onEnterRoom retries. first() needs the attendees list to
     * be non-empty.
     */
    private suspend fun startMeetingRoom() {
        val result = startMeetingRoomUseCase.start(false, getSettingsPrefs().uniqueId, getRoomId())
        when (result) {
            is NetworkResult.Error -> _eventFlow.value = THEvent.THSessionEvent.Error(result.error)
            is NetworkResult.Success -> {
                val sessionResponse = result.data
                if (sessionResponse != null) {
                    roomJoinCredentials = convertBaseConnectionInformationToJoinTokensUseCase.create(
                        connectionInformation,
                        sessionResponse.attendees.first(),
                        sessionResponse.meeting.mediaPlacement,
                        sessionResponse.meeting.meetingId
                    )

                    // Later successful calls refresh the credentials but reuse the existing
                    // session, so observers are never registered twice.
                    if (!::meetingSession.isInitialized) {
                        val configuration = convertJoinTokensToMeetingSessionConfiguration
                            .toMeetingSessionConfiguration(roomJoinCredentials)
                        meetingSession = di.direct.instance(arg = configuration)
                        meetingSession.audioVideo.run {
                            addVideoTileObserver(videoTileObserver)
                            addRealtimeObserver(realtimeObserver)
                            // The topic must match the one unsubscribed in disconnectAndRelease.
                            realtimeSubscribeToReceiveDataMessage("data-message", dataMessageObserver)
                            addAudioVideoObserver(audioVideoObserver)
                            addEventAnalyticsObserver(eventAnalyticsObserver)
                            addMetricsObserver(metricsObserver)
                            addDeviceChangeObserver(deviceChangeObserver)
                            addActiveSpeakerObserver(DefaultActiveSpeakerPolicy(), activeSpeakerObserver)
                        }
                    }
                    // Calling onEnterRoom again moves on to the media step, provided the socket is
                    // still connected and audio has not started.
                    isSessionReady = true
                    onEnterRoom()
                }
            }
        }
    }

    /**
     * Records the external id as pending, merges the attendee into any placeholder created by a
     * tile, and sends your user data to every attendee except yourself, compared by unique id.
     */
    private fun onAttendeeJoined(attendee: AttendeeInfo) {
        val externalUserId = attendee.externalUserId
        getPendingIdUseCase.pendingIds.add(externalUserId)

        val source = participantSources[attendee.attendeeId]
        if (source != null) {
            participantSources[attendee.attendeeId] = source.copy(attendeeInfo = attendee)
        } else {
            participantSources[attendee.attendeeId] = AttendeeInfoHolder(attendee.attendeeId, attendee)
        }

        if (externalUserId != getSettingsPrefs().uniqueId) {
            sendUserData(externalUserId)
        }
    }

    private fun isMediaPipeline(attendeeInfo: AttendeeInfo): Boolean =
        attendeeInfo.externalUserId.startsWith("aws:MediaPipeline")

    /**
     * Handset and speaker get localized titles, Bluetooth and wired headsets use their own label,
     * and every other type gets an empty string. onAudioDeviceSelected matches devices by this
     * title, so devices with equal titles cannot be told apart and the first match wins.
     */
    private fun getDeviceTitle(device: MediaDevice): String = when (device.type) {
        MediaDeviceType.AUDIO_HANDSET -> stringsProvider.getString(R.string.audio_device_title_phone)
        MediaDeviceType.AUDIO_BUILTIN_SPEAKER -> stringsProvider.getString(R.string.audio_device_title_speaker)
        MediaDeviceType.AUDIO_BLUETOOTH, MediaDeviceType.AUDIO_WIRED_HEADSET -> device.label
        else -> ""
    }

    // A device counts as selected when it is the chosen one or the one currently used for recording
    private fun updateAudioDeviceList(
        audioDevices: List<MediaDevice>,
        selectedDevice: MediaDevice?,
    ) {
        // Copies the current state so that fields other than the device list keep their values.
        val audioDevicesState = _audioDevicesState.value

        // A device is selected if it equals the chosen device or has the same order as the active
        // device. With an active device of order 2, the entry of order 2 is marked even when the
        // chosen device is null.
        val audioDevicesViewState = audioDevices.map { audioDevice ->
            AudioDeviceViewState(
                displayName = getDeviceTitle(audioDevice),
                isSelected = audioDevice == selectedDevice ||
                        meetingSession.audioVideo.getActiveAudioDevice()?.order == audioDevice.order
            )
        }

        _audioDevicesState.value = audioDevicesState.copy(availableAudioDevices = audioDevicesViewState)
    }

    /**
     * When the clinician-auth feature is on and credentials are stored, the message carries no
     * username. Otherwise the stored username is added. Either message goes out over the socket.
     */
    private fun sendUserData(userId: String) {
        when {
            getSettingsPrefs().isFeatureEnabled("feature_th_clinician_auth") &&
                    getCredentialsRepository().getCredentials() != null -> messageBuilder.buildShareUserDataMessage(userId)
            else -> messageBuilder.buildShareUserDataMessage(userId, getSettingsPrefs().getUsername())
        }.let { socket.send(it) }
    }

    /**
     * Tears down in this order: preference listener, stored settings, socket, then the session.
     * Observers are removed only if a session was ever created.
     */
    override fun disconnectAndRelease() {
        // If an entry exists under cacheKey, it is removed from the cache and unregistered as a
        // SharedPreferences listener; otherwise nothing is unregistered.
        getCredentialsRepository().let { it.cache.remove(cacheKey)?.let(it.preferences::unregisterOnSharedPreferenceChangeListener) }
        getSettingsPrefsStore().reset()
        socket.disconnect()

        if (::meetingSession.isInitialized) {
            meetingSession.audioVideo.stop()
            meetingSession.audioVideo.run {
                removeVideoTileObserver(videoTileObserver)
                removeRealtimeObserver(realtimeObserver)
                realtimeUnsubscribeFromReceiveDataMessage("data-message")
                removeAudioVideoObserver(audioVideoObserver)
                removeEventAnalyticsObserver(eventAnalyticsObserver)
                removeDeviceChangeObserver(deviceChangeObserver)
                removeMetricsObserver(metricsObserver)
                removeActiveSpeakerObserver(activeSpeakerObserver)
            }
        }
    }

    /**
     * The branches are checked in order, so a call takes at most one step: socket, then room
     * session, then media. Once audio has started, further calls do nothing.
     */
    override fun onEnterRoom() {
        when {
            socket.isConnected.not() -> {
                socket.connectToRoom(
                    getSettingsPrefs().uniqueId,
                    getSettingsPrefs().getUsername(),
                    getRoomId()
                )
            }
            isSessionReady.not() -> {
                viewModelScope.launch { startMeetingRoom() }
            }
            isAudioStarted || isAudioPaused -> Unit
            else -> {
                // Starts audio and video, then syncs participants in a coroutine so that entries
                // already recorded appear.
                meetingSession.audioVideo.start()

                audioJob = viewModelScope.launch {
                    syncParticipants()
                }
            }
        }
    }

    override fun leaveMeetingRoom() {
        // The leave is reported only for non-clinicians who are not already leaving. The last flag
        // is true only when a session exists and the user was neither removed nor the meeting
        // ended.
        if (!isClinician() && !isLeaving) {
            getMetricsReporter().trackParticipantLeft(
                false,
                false,
                ::meetingSession.isInitialized && !isRemoved && !isMeetingEnded
            )
        }
        isRemoved = false

        // With clinician auth on, a clinician ends the session for everyone through the socket,
        // while other users just disconnect. With the flag off, the socket is left untouched.
        if (getSettingsPrefs().isFeatureEnabled("feature_th_clinician_auth")) {
            if (isClinician()) {
                socket.send(messageBuilder.buildEndSessionMessage(null))
            } else {
                socket.disconnect()
            }
        }

        // Stops media but keeps observers attached; only disconnectAndRelease removes them.
        if (::meetingSession.isInitialized) {
            meetingSession.audioVideo.stop()
        }
    }

    /**
     * Null until startMeetingRoom has created the session.
     */
    override fun getNavigator(): HandleWrapper? =
        if (::meetingSession.isInitialized) HandleWrapper(meetingSession.audioVideo) else null

    /**
     * Reading the lateinit session before it is set throws UninitializedPropertyAccessException,
     * so call this only after the session exists.
     */
    override fun getRoomIdentifier(): String = meetingSession.configuration.meetingId

    override fun meetingConfiguration() = if (::meetingSession.isInitialized) meetingSession.configuration else null

    /**
     * The view state carries only a display name, so the device is found again by title. If
     * nothing matches, no device is chosen, but the list is still rebuilt with selection taken
     * from the active device.
     */
    override fun onAudioDeviceSelected(selectedAudioDevice: AudioDeviceViewState) {
        val device = meetingSession.audioVideo.listAudioDevices()
            .firstOrNull { selectedAudioDevice.displayName == getDeviceTitle(it) }
        if (device != null) {
            meetingSession.audioVideo.chooseAudioDevice(device)
        }
        updateAudioDeviceList(
            meetingSession.audioVideo.listAudioDevices(),
            device
        )
    }
}
