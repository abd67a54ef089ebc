/*
 * Session notification carrying the name of a participant who declined.
 */
package app.call.ui

data class ParticipantDeclinedNotification(
    val participantName: String,
) : SessionNotification()
