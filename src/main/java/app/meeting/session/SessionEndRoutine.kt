/*
 * Stops the meeting for the controller's room identifier; it does nothing when no meeting is
 * running.
 */
package app.meeting.session

import app.meeting3.ChimeMeetingController

class SessionEndRoutine(
    private val viewModel: ChimeMeetingController,
  ) {
    suspend operator fun invoke() {
        if (viewModel.isMeetingRunning) {
            viewModel.stopMeetingUseCase.value.stopMeeting(viewModel.getRoomIdentifier())
        }
    }
}
