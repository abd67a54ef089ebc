package app.call.ui

/**
 * A banner the call screen shows once at its top (a participant joined or declined, the host signed
 * in, ...); [shown] is set when it has been taken for display.
 */
abstract class SessionNotification {
    var shown: Boolean = false
}

/** The clinician sent this participant back to the waiting room. */
class SentToWaitingRoomNotification : SessionNotification()

/** The appointment has as many participants as it allows. */
class AppointmentAtCapacityNotification : SessionNotification()
