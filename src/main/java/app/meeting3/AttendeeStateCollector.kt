/*
 * Republishes an incoming chat message with its sender's display name, looked up among
 * participants, and a flag set when the local attendee sent it.
 */
package app.meeting3

import chat.ChatMessage

suspend fun ChimeMeetingController.attendeeStateCollector(it: ChatMessage) {
        val participantDisplayName = (participantStates().findParticipant(it.getSenderUuid()))?.participantDisplayName
        messageCollector.value = it.copy(
            senderDisplayName = participantDisplayName,
            isCurrentUser = it.getSenderUuid() == meetingSession.configuration.credentials.attendeeId
        )
    }
