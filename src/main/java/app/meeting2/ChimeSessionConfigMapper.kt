/*
 * Turns Chime join tokens into an Amazon Chime SDK MeetingSessionConfiguration by copying the
 * attendee credentials and the media placement URLs, with the meeting id taken from the tokens. If
 * either the attendee or the media placement is absent, nothing is built and an
 * IllegalStateException is thrown.
 */
package app.meeting2

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionCredentials
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionURLs
import com.calvavex.shared.models.ChimeJoinTokens

object ChimeSessionConfigMapper {
    fun toMeetingSessionConfiguration(tokens: ChimeJoinTokens): MeetingSessionConfiguration {
        val attendeeInfo = tokens.attendee
        val mediaPlacement = tokens.mediaPlacement
        // Both parts must be non-null; a null in either one skips the whole build.
        if (attendeeInfo != null && mediaPlacement != null) {
            val meetingSessionCredentials = MeetingSessionCredentials(
                attendeeInfo.getAttendeeId(),
                attendeeInfo.getExternalUserId(),
                attendeeInfo.getJoinToken()
            )
            // The identity lambda fills the SDK's URL rewriter slot, so every URL is used exactly
            // as received.
            val sessionUrls = MeetingSessionURLs(
                mediaPlacement.getAudioFallbackUrl(),
                mediaPlacement.getAudioHostUrl(),
                mediaPlacement.getTurnControlUrl(),
                mediaPlacement.getSignalingUrl(),
                { url -> url },
                mediaPlacement.getEventIngestionUrl()
            )
            return MeetingSessionConfiguration(
                tokens.meetingId,
                meetingSessionCredentials,
                sessionUrls
            )
        }
        throw IllegalStateException("Can't create session configuration without valid attendee info & media placement " +
                "info")
    }
}
