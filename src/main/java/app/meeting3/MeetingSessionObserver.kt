/*
 * Reacts to audio-video session callbacks by changing state held on the controller: connection
 * state, audio flags and the audio and join jobs. a shows reconnecting and restarts a timeout job.
 * b marks audio started, selects a default audio device and applies noise suppression. c shows
 * connecting, and d may end the meeting. e shows connected, publishes a join event and starts
 * remote video, and f only clears isCleanedUp. Each override calls its super first and then works
 * on the shared controller.
 */
package app.meeting3

import androidx.lifecycle.viewModelScope
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatusCode
import com.calvavex.shared.models.THEvent
import kotlinx.coroutines.launch
import app.call.ui.AudioDeviceViewState
import app.call.ui.ConnectionState
import chime.observer.AudioVideoObserverAdapter

class MeetingSessionObserver(private val controller: ChimeMeetingController) :
    AudioVideoObserverAdapter() {
    override fun a() {
        super.a()
        controller.isAudioStarted = false
        controller.updateState(
            controller.state.copy(connectionState = ConnectionState.RECONNECTING)
        )

        // The earlier job is cancelled before being replaced, so repeated calls restart the
        // timeout rather than leave an older one running.
        controller.audioJob?.cancel()
        controller.audioJob = controller.viewModelScope.launch {
            controller.handleReconnectionTimeout()
        }
    }

    override fun b(reconnecting: Boolean) {
        super.b(reconnecting)

        val session = controller.meetingSession

        val media = session.audioVideo as E3.d_2
        val devices = media.e as O3.e_2

        val audioDevices = devices.m()
        // With no devices, no device is chosen, but the audio flags and noise suppression below
        // are still applied.
        if (audioDevices.isNotEmpty()) {
            // The default audio device will be the first priority bluetooth device, otherwise fallback to wired headset,
            // then to built-in speaker, then the first in the list
            val currentDevice = audioDevices.firstOrNull { mediaDevice: O3.g_2 -> mediaDevice.b == O3.j.AUDIO_BLUETOOTH }
                ?: audioDevices.firstOrNull { mediaDevice: O3.g_2 -> mediaDevice.b == O3.j.AUDIO_WIRED_HEADSET }
                ?: audioDevices.firstOrNull { mediaDevice: O3.g_2 -> mediaDevice.b == O3.j.AUDIO_BUILTIN_SPEAKER }
                ?: audioDevices.first()

            // For a list holding a built-in speaker and then a wired headset, the headset is
            // chosen even though the speaker comes first.
            controller.handleAction(
                AudioDeviceViewState(
                    controller.getDeviceTitle(currentDevice),
                    true
                )
            )
        }
        // Starting audio also clears the mute flag, so the session begins unmuted.
        controller.isAudioStarted = true
        controller.isMuted = false

        // Cancelling an already finished join job has no effect, so this is harmless when joining
        // has completed.
        controller.joinJob?.cancel()

        // On a reconnect the flush timestamp from before the reconnect is kept; only a fresh start
        // resets it.
        if (!reconnecting) {
            controller.metricsTimer.lastFlushMillis = System.currentTimeMillis()
        }

        val audioVideo = session.audioVideo
        // Noise suppression is reapplied from the current preferences on every call, including
        // reconnects.
        val noiseSuppressionEnabled = controller.callPreferencesState.value.noiseSuppressionEnabled
        (audioVideo as E3.d_2).e(noiseSuppressionEnabled)
    }

    override fun c() {
        super.c()
        controller.updateState(
            controller.state.copy(connectionState = ConnectionState.CONNECTING)
        )
    }

    override fun d(sessionStatus: MeetingSessionStatus) {
        super.d(sessionStatus)
        controller.isAudioStarted = false
        // A non-OK status, or a pause, mute or leave in progress, returns here. isAudioStarted is
        // already cleared, but the connection state stays unchanged.
        if (controller.let {
                sessionStatus.statusCode != MeetingSessionStatusCode.OK ||
                    it.isAudioPaused ||
                    it.isMuted || it.isLeaving
            }) {
            return
        }
        controller.updateState(
            controller.state.copy(connectionState = ConnectionState.DISCONNECTED)
        )
        // Both calls run in one coroutine, so cleanup only starts after endMeeting returns.
        controller.viewModelScope.launch {
            controller.endMeeting(true)
            controller.cleanup()
        }
        // The disconnect event is published at once, possibly before the launched coroutine runs,
        // and carries the metrics timer's elapsed seconds.
        val disconnectEvent = THEvent.THSessionEvent.SessionDisconnected(
            controller.metricsTimer.elapsedSeconds()
        )
        controller.events.value = disconnectEvent
    }

    override fun e(sessionStatus: MeetingSessionStatus) {
        super.e(sessionStatus)
        controller.isAudioPaused = false
        controller.isCleanedUp = true
        // This cancels the reconnection timeout started in a, so a successful reconnect does not
        // go on to hit that timeout.
        controller.audioJob?.cancel()
        controller.updateState(
            controller.state.copy(
                connectionState = ConnectionState.CONNECTED,
                navigator = controller.getNavigator()
            )
        )

        val session = controller.meetingSession
        val audioVideo = session.audioVideo

        val eventData = H6.c_2(audioVideo)
        controller.events.value = THEvent.THSessionEvent.SessionJoined(eventData)

        // Local video is stopped before remote video receiving is switched on below.
        controller.stopLocalVideo(null)
        // Will start remote video
        val session1 = controller.meetingSession
        val media = session1.audioVideo as E3.d_2
        val owner = (media.c as E3.d_2).f
        val videoClientController = owner as W3.b_2
        // Receiving is only switched on, and the log line only written, when the check against
        // INITIALIZED returns true.
        if (videoClientController.c.i(W3.l_2.INITIALIZED)) {
            videoClientController.b.t(videoClientController.h, "Starting remote video")
            videoClientController.s?.setReceiving(true)
        }
    }

    override fun f(sessionStatus: MeetingSessionStatus) {
        super.f(sessionStatus)
        // e sets this flag and this callback is the only place here that clears it.
        controller.isCleanedUp = false
    }
}
