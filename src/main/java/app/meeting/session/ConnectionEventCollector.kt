/*
 * Reacts to participant events from the meeting socket and turns each one into a change to the
 * roster, the view state or the session. Events are read with collectLatest, and only
 * ParticipantEvent instances are handled; each is dispatched on its eventType. The controller is
 * cast to ChimeHostViewModel and its waiting room to DefaultChatProvider to reach participant
 * sources, meeting flags and the local participant. The isRemoved, isMeetingEnded and isLeaving
 * flags set here are read again later: the first two by the user-left metric, and isLeaving by
 * ConnectionStatusCollector's disconnect check.
 */
package app.meeting.session

import app.call.ui.ConnectionState
import app.meeting3.ChimeMeetingController as ChimeHostViewModel
import app.telehealth.waitingroom.DefaultChatProvider
import com.calvavex.shared.models.THEvent
import com.calvavex.shared.websocket.EventMessagePayload
import com.calvavex.shared.websocket.SocketEvent
import com.calvavex.shared.websocket.SocketEventType
import com.calvavex.shared.websocket.message
import kotlinx.coroutines.flow.collectLatest
import meeting.THMeetingController
import primary.PrimarySessionControls
import util.replaceWhere

/** Handles socket participant events (join/leave/call-end/etc.). */
internal class ConnectionEventCollector(private val viewModel: THMeetingController) {
  /**
   * Suspends until the socket event flow completes or the calling coroutine is cancelled.
   */
  suspend fun collect() {
    val vm = viewModel
    vm.socket.events.collectLatest { socketEvent ->
      if (socketEvent is SocketEvent.ParticipantEvent) {
        when (socketEvent.message.eventType) {
          SocketEventType.JOIN_ROOM_FOR_PROCESSING -> {
            // Any payload that is not user data gives null here, so the whole join branch is
            // skipped.
            val userDataPayload = socketEvent.message as? EventMessagePayload.UserDataPayload
            if (userDataPayload != null) {
              // The sender UUID is saved as the local participant id only when the payload's user
              // id equals the stored credentials' user id and the UUID is not empty.
              if (userDataPayload.userData.userId == vm.getCredentialsRepository().getCredentials()?.userId && !socketEvent.senderUuid.isNullOrEmpty()) {
                (vm.waitingRoom() as DefaultChatProvider).saveParticipantId(socketEvent.senderUuid!!)
              }
              val senderUuid = socketEvent.senderUuid
              // The sender is matched to a participant source by the attendee's externalUserId,
              // and the first match wins; with no match, the roster is left unchanged.
              val sourceKey = (vm as ChimeHostViewModel).participantSources.entries.firstOrNull { entry ->
                entry.value.attendeeInfo?.externalUserId == senderUuid
              }?.key
              if (sourceKey != null) {
                val provider = vm.clinicianInfo
                provider.participants.replaceWhere({ it.participant?.id == sourceKey }) {
                  // A null name keeps the existing display name, but the tag is always replaced,
                  // even by a null profileImage.
                  it.copy(participantDisplayName = userDataPayload.userData.name ?: it.participantDisplayName, participantTag = userDataPayload.userData.profileImage)
                }
                provider.publishParticipants()
              }
            }
          }
          // The session-start event enters the room with no further checks.
          SocketEventType.START_ROOM_SESSION_FOR_PROCESSING -> vm.onEnterRoom()
          SocketEventType.CLINICIAN_JOINED_TRIGGER_AUTH -> {
            // Setting isRemoved makes any later user-left metric report isInMeeting as false.
            vm.isRemoved = true
            vm.updateViewState(vm.state.copy(connectionState = ConnectionState.DECLINED_JOIN))
          }
          SocketEventType.END_OF_CALL_FOR_PROCESSING -> {
            val provider = vm.clinicianInfo
            provider.participants.clear()
            provider.publishParticipants()
            val chimeViewModel = vm as ChimeHostViewModel
            chimeViewModel.isMeetingEnded = true
            // A null session throws here, after the participants were already cleared and
            // isMeetingEnded was set, and the exception ends collect.
            val session = chimeViewModel.meetingSession
              ?: throw UninitializedPropertyAccessException(
                "lateinit property meetingSession has not been initialized",
              )
            session.audioVideo.stop()
            // The view returns to waiting for the host, unmuted, with the primary session controls
            // layout.
            chimeViewModel.updateViewState(
              chimeViewModel.state.copy(
                connectionState = ConnectionState.WAITING_HOST,
                isMuted = false,
                layoutType = PrimarySessionControls::class.java,
              ),
            )
            // Sources and the local participant are reset so that a later join starts from an
            // empty roster.
            chimeViewModel.participantSources.clear()
            (chimeViewModel.waitingRoom() as DefaultChatProvider).updateLocalParticipant(null)
          }
          SocketEventType.USER_LEFT_CALL_FOR_PROCESSING -> {
            val tracker = vm.getMetricsReporter()
            val isHost = vm.isRoomOwner()
            val chimeViewModel = vm as ChimeHostViewModel
            // For example, with a navigator present and neither flag set, isInMeeting is true;
            // after an end-of-call event it is false.
            tracker.trackParticipantLeft(
              fromWaitingRoom = true,
              isClinician = isHost,
              isInMeeting = chimeViewModel.getNavigator() != null &&
                !chimeViewModel.isMeetingEnded &&
                !chimeViewModel.isRemoved,
            )
            if (!vm.isRoomOwner()) {
              // The host-ended event is emitted only if the current value is not already of that
              // type.
              if (vm.sessionEvents.value !is THEvent.THSessionEvent.SessionHostEndedAppointment) {
                vm.sessionEvents.value = THEvent.THSessionEvent.SessionHostEndedAppointment()
              }
              // isLeaving is set before onLeaveRoom so that the resulting socket disconnect is not
              // reported as SessionDisconnected.
              vm.isLeaving = true
              vm.onLeaveRoom()
            } else {
              // isLeaving stays unset here, so the host's disconnect is reported unless a reconnect
              // is in progress.
              vm.socket.disconnect()
            }
          }
          SocketEventType.USER_CONFIRMED_PUBLISHED_TRACK -> {
            // This is a hard cast: any other payload type throws ClassCastException and ends
            // collection.
            val sid =
              (socketEvent.payload as EventMessagePayload.MediaTrackConfirmedPayload)
                .confirmingTrackSid
            vm.sessionEvents.value = THEvent.THSessionEvent.PublishedTrackConfirmationReceived(sid)
            val provider = vm.clinicianInfo
            for (participantState in provider.participants) {
              participantState.participant
            }
            provider.localParticipant?.participant
            provider.publishParticipants()
            // A confirmed track marks both the connection and the media as connected.
            vm.updateViewState(
              vm.state.copy(connectionState = ConnectionState.CONNECTED, mediaConnected = true),
            )
          }
          else -> Unit
        }
      }
    }
  }
}
