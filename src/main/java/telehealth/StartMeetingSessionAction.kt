/*
 * Runs the start-meeting flow for one appointment and hands the resulting session to
 * MeetingSessionController. It asks the start-meeting use case for a room, then turns the room and
 * the connection information into join tokens and the tokens into a session configuration. With
 * that configuration it gets a MeetingSession from the DI container. A non-Success result or a
 * null room calls refresh on the controller instead.
 */
package telehealth

import app.messaging4.Success
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSession
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.calvavex.shared.models.BaseConnectionInformation
import com.calvavex.shared.network.model.StartMeetingRoomResponse
import meeting.MeetingMediaController
import org.kodein.di.direct
import org.kodein.di.instance

class StartMeetingSessionAction(
    private val viewModel: MeetingSessionController,
    private val connectionInformation: BaseConnectionInformation
) {
    suspend operator fun invoke() {
        viewModel.startMeetingRoom.startMeeting(
            inTelehealthSession = true,
            clientId = viewModel.telehealthRepository.getClientId(),
            appointmentId = connectionInformation.id
        ).let { startMeetingResult ->
            when (val response = startMeetingResult) {
                is Success<*> -> {
                    // The Success value is cast to a nullable response, so a null value takes the
                    // refresh branch.
                    when (val meetingRoom = response.value as StartMeetingRoomResponse?) {
                        null -> viewModel.refresh()
                        else -> {
                            // Tokens are built for the first attendee only; first() throws if the
                            // attendee list is empty.
                            val joinTokens = viewModel.convertBaseConnectionInformationToJoinTokensUseCase.createJoinTokens(
                                connectionInformation,
                                meetingRoom.attendees.first(),
                                meetingRoom.meeting.mediaPlacement,
                                meetingRoom.meeting.meetingId
                            )

                            val meetingSessionConfiguration =
                                viewModel.convertJoinTokensToMeetingSessionConfiguration.toMeetingSessionConfiguration(joinTokens)

                            val meetingSession: MeetingSession = viewModel.di.direct.instance<MeetingSessionConfiguration, MeetingSession>(arg = meetingSessionConfiguration)
                            // The session is stored before observers are added and media starts,
                            // so refreshState can see it once media is running.
                            viewModel.meetingSession = meetingSession

                            (meetingSession.audioVideo as MeetingMediaController).addSubscriber(viewModel.audioVideoObserver)
                            (meetingSession.audioVideo as MeetingMediaController).addObserver(viewModel.meetingEventObserver)
                            (meetingSession.audioVideo as MeetingMediaController).startMedia()
                        }
                    }
                }
                else -> viewModel.refresh()
            }
        }
    }
}
