/*
 * Session notification carrying the signed-in host's name and an optional practice name.
 */
package app.call.ui

data class HostSignedInNotification(
    val hostName: String,
    val practiceName: String?,
) : SessionNotification()
