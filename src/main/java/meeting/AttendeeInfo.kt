package meeting

/**
 * A meeting attendee as the Chime SDK reports it: the meeting's attendee id and the app's own
 * user id for that attendee.
 */
data class AttendeeInfo(val attendeeId: String, val externalUserId: String)
