package com.calvavex.shared.websocket

import com.calvavex.auth.domain.GetStoredCredentialsUseCase
import com.calvavex.shared.repo.TelehealthRepository
import java.util.UUID

/**
 * Builds the participant messages this device sends on the room channel: each gets a fresh message
 * id (the receivers acknowledge and de-duplicate by it) and this device's uuid as its sender.
 */
class SocketMessageBuilder(
    private val localPrefs: TelehealthRepository,
    private val retrieveLoadedClinicianInfo: GetStoredCredentialsUseCase,
) {
    /**
     * Tells the room who this participant is (the signed-in clinician, or a guest by [name]), for
     * [userId]: a participant who just joined, or this device itself. The sender is this device, by
     * which the others know whose data it is.
     */
    fun buildShareUserDataMessage(userId: String, name: String? = null): SocketEvent {
        val credentials = retrieveLoadedClinicianInfo.authDataSource.getCredentials()
        val userData = EventMessagePayload.UserData(
            name ?: credentials?.name ?: localPrefs.getUsername(),
            credentials?.userId ?: -1,
            credentials?.profileImage,
        )
        return build(EventMessagePayload.UserDataPayload(userData))
    }

    /** Lets the waiting guest [userId] into the call. */
    fun buildAdmitUserMessage(userId: String?): SocketEvent = build(EventMessagePayload.AdmitPayload(userId))

    /** Turns the waiting guest [userId] away. */
    fun buildDeclineAdmitUserMessage(userId: String?): SocketEvent = build(EventMessagePayload.DeclinePayload(userId))

    /** Moves the attendee [attendeeId] from the call back to the waiting room. */
    fun buildSendToWaitingRoomMessage(attendeeId: String?): SocketEvent =
        build(EventMessagePayload.SendToWaitingRoomPayload(attendeeId))

    /** Ends the session for everyone. */
    fun buildEndSessionMessage(reason: String?): SocketEvent = build(EventMessagePayload.SessionEndedPayload(reason))

    private fun build(payload: EventMessagePayload, sender: String = localPrefs.uniqueId): SocketEvent =
        SocketEvent.ParticipantEvent(
            payload.eventType.type,
            UUID.randomUUID().toString(),
            sender,
            EventMessagePayload.toJson(payload),
        )
}
