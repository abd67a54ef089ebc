package com.calvavex.shared.models

import app.resources.ResourceState
import media.HandleWrapper

/**
 * What the call reports to its screen: the session's events (joining, errors, leaving, the host's
 * actions) and the local publisher's events (preview, camera, network level).
 */
sealed class THEvent {

    sealed class THSessionEvent : THEvent() {
        /** Nothing has happened yet: the session is being set up. */
        object Loading : THSessionEvent()

        /** The room's socket is connected: the meeting can be joined. */
        object SessionSocketConnected : THSessionEvent()

        /** A request of the session failed (no connection, the room is full, a server error...). */
        data class Error(val error: ResourceState) : THSessionEvent()

        /** The meeting was joined; [sessionInfo] is its media session. */
        data class SessionJoined(val sessionInfo: HandleWrapper) : THSessionEvent()

        /** The meeting already has as many participants as it takes. */
        object MaxParticipantsError : THSessionEvent()

        /** The meeting's media could not reconnect in time. */
        object ReconnectionFailed : THSessionEvent()

        /** The session ended for this user; [showPostCall] opens the post-call screen. */
        data class SessionDisconnected(val showPostCall: Boolean) : THSessionEvent()

        /** The host ended the appointment for everyone. */
        class SessionHostEndedAppointment : THSessionEvent()

        /** The server confirmed the published track [trackSid]. */
        data class PublishedTrackConfirmationReceived(val trackSid: String?) : THSessionEvent()

        /** A whole data message [text] arrived on [topic] from the attendee [senderAttendeeId]. */
        data class DataMessageReceived(
            val topic: String,
            val text: String,
            val senderAttendeeId: String,
        ) : THSessionEvent()

        /** The user signed in as the clinician [userId]; [isHost] when they host the room. */
        data class UserAuthenticatedAsClinician(val userId: Int, val isHost: Boolean) : THSessionEvent()
    }

    sealed class PublisherEvent : THEvent() {
        /** Nothing published yet. */
        object InitState : PublisherEvent()

        /** The local camera preview started. */
        object PreviewStarted : PublisherEvent()

        /** Publishing stopped: the user leaves the room. */
        object PublishingStopped : PublisherEvent()

        /** The uplink's network quality changed to [level]. */
        data class NetworkLevelChanged(val level: Int) : PublisherEvent()

        /** The camera was switched; [isControlsActive] when the front camera is in use. */
        data class CameraSourceChanged(val isControlsActive: Boolean) : PublisherEvent()
    }
}
