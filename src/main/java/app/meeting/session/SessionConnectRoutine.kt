/*
 * Toggles the host's meeting. It marks the view model as connecting, refreshes the recording
 * status in state and tracks an analytics event. It then either enables meeting features with the
 * current audio and video flags, or stops the meeting for the same room identifier. On a
 * ResourceError, it undoes the connecting flag and emits an error session event.
 */
package app.meeting.session

import analytics.AnalyticsEvent
import app.resources.ResourceError
import com.calvavex.shared.models.THEvent

class SessionConnectRoutine(
    private val viewModel: TelehealthHostViewModel,
) {

    suspend operator fun invoke() {
        viewModel.isConnecting = true
        viewModel.setState(viewModel.currentState.copy(recordingStatus = viewModel.getRecordingStatus()))
        viewModel.analytics.value.track(
            AnalyticsEvent(0).apply {
                // The status names the direction of the toggle: a running meeting reports "Off"
                // because this call ends it.
                val status = if (viewModel.isMeetingRunning) "Off" else "On"
                properties = mapOf(Pair("status", status))
            }
        )
        val result = if (viewModel.isMeetingRunning.not()) {
            //start
            viewModel.featuresUpdater.value.enableMeetingFeatures(
                uid = viewModel.getRoomIdentifier(),
                enableAudio = viewModel.audioEnabled,
                enableVideo = viewModel.videoEnabled
            )
        } else {
            //end
            viewModel.stopMeetingUseCase.value.stopMeeting(viewModel.getRoomIdentifier())
        }

        // On success, isConnecting stays true here; only the error path resets it and refreshes
        // the recording status.
        if (result is ResourceError) {
            viewModel.isConnecting = false
            viewModel.setState(viewModel.currentState.copy(recordingStatus = viewModel.getRecordingStatus()))
            viewModel.sessionEvents.value = THEvent.THSessionEvent.Error(result.resourceState)
        }
    }
}
