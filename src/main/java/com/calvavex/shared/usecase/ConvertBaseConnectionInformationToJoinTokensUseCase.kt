package com.calvavex.shared.usecase

import com.calvavex.shared.models.BaseConnectionInformation
import com.calvavex.shared.models.ChimeJoinTokens
import com.calvavex.shared.network.model.StartMeetingRoomResponse

/**
 * Makes the join tokens of the meeting [meetingId] joined for a room ([connectionInformation]) from
 * the attendee it was joined as and the meeting's media placement, as the server handed them out.
 */
class ConvertBaseConnectionInformationToJoinTokensUseCase {
    fun create(
        connectionInformation: BaseConnectionInformation?,
        attendee: StartMeetingRoomResponse.Attendee,
        mediaPlacement: StartMeetingRoomResponse.MediaPlacement,
        meetingId: String,
    ): ChimeJoinTokens {
        requireNotNull(connectionInformation) { "No room to join the meeting $meetingId of" }
        return ChimeJoinTokens(
            meetingId,
            ChimeJoinTokens.Attendee(attendee.attendeeId, attendee.externalUserId, attendee.joinToken),
            ChimeJoinTokens.MediaPlacement(
                mediaPlacement.audioFallbackUrl,
                mediaPlacement.audioHostUrl,
                mediaPlacement.turnControlUrl,
                mediaPlacement.signalingUrl,
            ),
        )
    }
}
