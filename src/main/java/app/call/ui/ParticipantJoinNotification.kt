/*
 * Session notification carrying the view state of a participant who joined.
 */
package app.call.ui

data class ParticipantJoinNotification(val participant: ParticipantViewState) : SessionNotification()
