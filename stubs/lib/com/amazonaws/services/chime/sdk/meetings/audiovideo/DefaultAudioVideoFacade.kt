// A stand-in for the Amazon Chime SDK for Android, which no registry here serves: plain, no network, no media.
package com.amazonaws.services.chime.sdk.meetings.audiovideo

import audio.routing.MediaDeviceType
import com.amazonaws.services.chime.sdk.meetings.analytics.EventAnalyticsObserver
import com.amazonaws.services.chime.sdk.meetings.analytics.EventName
import com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerdetector.ActiveSpeakerObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerpolicy.DefaultActiveSpeakerPolicy
import com.amazonaws.services.chime.sdk.meetings.audiovideo.metric.MetricsObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoSource
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.CameraCaptureSource
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView
import com.amazonaws.services.chime.sdk.meetings.device.DeviceChangeObserver
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver
import com.amazonaws.services.chime.sdk.meetings.realtime.datamessage.DataMessageObserver
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatusCode
import app.video.tile.PauseState
import app.video.tile.VideoTileState
import java.util.concurrent.CopyOnWriteArraySet
import meeting.AttendeeInfo

/**
 * The facade of a [com.amazonaws.services.chime.sdk.meetings.session.DefaultMeetingSession]. It
 * keeps the state the app asks for (started, muted, local video, chosen device, bound views,
 * observers) and tells the observers of each change, on the caller's thread. There is no network
 * and no media: the attendees are the local one and those [remoteAttendeeJoined] reports, the
 * audio devices are the phone's own (its earpiece and its built-in speaker, the speaker chosen on
 * start); local video makes the local attendee's video tile (no frames are drawn), from the camera
 * source the app hands in when it does; there is no remote tile, data message, metric or active
 * speaker.
 */
class DefaultAudioVideoFacade(private val configuration: MeetingSessionConfiguration) : AudioVideoFacade {

    private val handset = MediaDevice("Handset", MediaDeviceType.AUDIO_HANDSET)
    private val builtInSpeaker = MediaDevice("Built-in speaker", MediaDeviceType.AUDIO_BUILTIN_SPEAKER)
    private val self = AttendeeInfo(configuration.credentials.attendeeId, configuration.credentials.externalUserId)
    private val okStatus = MeetingSessionStatus(MeetingSessionStatusCode.OK)

    private val audioVideoObservers = CopyOnWriteArraySet<AudioVideoObserver>()
    private val realtimeObservers = CopyOnWriteArraySet<RealtimeObserver>()
    private val videoTileObservers = CopyOnWriteArraySet<VideoTileObserver>()
    private val eventAnalyticsObservers = CopyOnWriteArraySet<EventAnalyticsObserver>()
    private val metricsObservers = CopyOnWriteArraySet<MetricsObserver>()
    private val deviceChangeObservers = CopyOnWriteArraySet<DeviceChangeObserver>()
    private val activeSpeakerObservers = CopyOnWriteArraySet<ActiveSpeakerObserver>()
    private val dataMessageObservers = mutableMapOf<String, DataMessageObserver>()
    private val boundViews = mutableMapOf<Int, TextureRenderView>()

    var isStarted = false
        private set
    var isMuted = false
        private set
    var isLocalVideoStarted = false
        private set
    private var activeAudioDevice: MediaDevice? = null
    private var videoSource: VideoSource? = null
    private var nextTileId = 1

    /** The local attendee's video tile, while local video is on in a started session. */
    var localTile: VideoTileState? = null
        private set

    /** Joins: audio and video sessions start, the devices are listed and the local attendee joins. */
    override fun start() {
        if (isStarted) return
        isStarted = true
        event(EventName.meetingStartRequested)
        audioVideoObservers.forEach { it.onAudioSessionStartedConnecting(false) }
        audioVideoObservers.forEach { it.onAudioSessionStarted(false) }
        audioVideoObservers.forEach { it.onVideoSessionStartedConnecting() }
        audioVideoObservers.forEach { it.onVideoSessionStarted(okStatus) }
        event(EventName.meetingStartSucceeded)
        activeAudioDevice = builtInSpeaker
        deviceChangeObservers.forEach { it.onAudioDeviceChanged(listAudioDevices()) }
        realtimeObservers.forEach { it.onAttendeesJoined(arrayOf(self)) }
        showLocalTile()
    }

    /** Leaves: the local attendee leaves and the audio and video sessions stop. */
    override fun stop() {
        if (!isStarted) return
        isStarted = false
        isLocalVideoStarted = false
        videoSource = null
        removeLocalTile()
        activeAudioDevice = null
        realtimeObservers.forEach { it.onAttendeesLeft(arrayOf(self)) }
        audioVideoObservers.forEach { it.onAudioSessionStopped(okStatus) }
        audioVideoObservers.forEach { it.onVideoSessionStopped(okStatus) }
        event(EventName.meetingEnded)
    }

    /** Another device's attendee joins the started meeting, as the media service reports one. */
    fun remoteAttendeeJoined(attendeeId: String, externalUserId: String) {
        if (isStarted) realtimeObservers.forEach { it.onAttendeesJoined(arrayOf(AttendeeInfo(attendeeId, externalUserId))) }
    }

    private fun event(name: EventName) {
        val attributes = mapOf<String, Any>(
            "meetingId" to configuration.meetingId,
            "attendeeId" to configuration.credentials.attendeeId,
        )
        eventAnalyticsObservers.forEach { it.onEventReceived(name, attributes) }
    }

    override fun addAudioVideoObserver(observer: AudioVideoObserver) { audioVideoObservers += observer }
    override fun removeAudioVideoObserver(observer: AudioVideoObserver) { audioVideoObservers -= observer }
    override fun addRealtimeObserver(observer: RealtimeObserver) { realtimeObservers += observer }
    override fun removeRealtimeObserver(observer: RealtimeObserver) { realtimeObservers -= observer }
    override fun addVideoTileObserver(observer: VideoTileObserver) { videoTileObservers += observer }
    override fun removeVideoTileObserver(observer: VideoTileObserver) { videoTileObservers -= observer }
    override fun addEventAnalyticsObserver(observer: EventAnalyticsObserver) { eventAnalyticsObservers += observer }
    override fun removeEventAnalyticsObserver(observer: EventAnalyticsObserver) { eventAnalyticsObservers -= observer }
    override fun addMetricsObserver(observer: MetricsObserver) { metricsObservers += observer }
    override fun removeMetricsObserver(observer: MetricsObserver) { metricsObservers -= observer }
    override fun addDeviceChangeObserver(observer: DeviceChangeObserver) { deviceChangeObservers += observer }
    override fun removeDeviceChangeObserver(observer: DeviceChangeObserver) { deviceChangeObservers -= observer }

    override fun addActiveSpeakerObserver(policy: DefaultActiveSpeakerPolicy, observer: ActiveSpeakerObserver) {
        activeSpeakerObservers += observer
    }

    override fun removeActiveSpeakerObserver(observer: ActiveSpeakerObserver) { activeSpeakerObservers -= observer }

    /** Observers registered so far, of every kind. */
    val observerCount: Int
        get() = audioVideoObservers.size + realtimeObservers.size + videoTileObservers.size +
            eventAnalyticsObservers.size + metricsObservers.size + deviceChangeObservers.size +
            activeSpeakerObservers.size + dataMessageObservers.size

    override fun realtimeSubscribeToReceiveDataMessage(topic: String, observer: DataMessageObserver) {
        dataMessageObservers[topic] = observer
    }

    override fun realtimeUnsubscribeFromReceiveDataMessage(topic: String) {
        dataMessageObservers.remove(topic)
    }

    override fun realtimeLocalMute(): Boolean {
        if (!isMuted) {
            isMuted = true
            if (isStarted) realtimeObservers.forEach { it.onAttendeesMuted(arrayOf(self)) }
        }
        return true
    }

    override fun realtimeLocalUnmute(): Boolean {
        if (isMuted) {
            isMuted = false
            if (isStarted) realtimeObservers.forEach { it.onAttendeesUnmuted(arrayOf(self)) }
        }
        return true
    }

    override fun listAudioDevices(): List<MediaDevice> = listOf(handset, builtInSpeaker)

    /** Routes the call's audio to [mediaDevice], one of [listAudioDevices]; others are ignored. */
    override fun chooseAudioDevice(mediaDevice: MediaDevice) {
        if (mediaDevice in listAudioDevices()) activeAudioDevice = mediaDevice
    }

    override fun getActiveAudioDevice(): MediaDevice? = activeAudioDevice

    /** The camera of the video source local video is captured from; none without a camera source. */
    override fun getActiveCamera(): MediaDevice? = (videoSource as? CameraCaptureSource)?.device

    /** Starts local video with no camera source of the app's: the local tile comes, with no camera. */
    override fun startLocalVideo() {
        isLocalVideoStarted = true
        showLocalTile()
    }

    override fun startLocalVideo(source: VideoSource) {
        videoSource = source
        startLocalVideo()
    }

    override fun stopLocalVideo() {
        isLocalVideoStarted = false
        videoSource = null
        removeLocalTile()
    }

    /** Adds the local tile once local video is on in a started session, and tells the tile observers. */
    private fun showLocalTile() {
        if (!isStarted || !isLocalVideoStarted || localTile != null) return
        val tile = VideoTileState(nextTileId++, self.attendeeId, 0, 0, PauseState.Unpaused, true)
        localTile = tile
        videoTileObservers.forEach { it.onVideoTileAdded(tile) }
    }

    private fun removeLocalTile() {
        val tile = localTile ?: return
        localTile = null
        boundViews.remove(tile.tileId)
        videoTileObservers.forEach { it.onVideoTileRemoved(tile) }
    }

    override fun bindVideoView(videoView: TextureRenderView, tileId: Int) {
        boundViews[tileId] = videoView
    }

    override fun unbindVideoView(tileId: Int) {
        boundViews.remove(tileId)
    }
}
