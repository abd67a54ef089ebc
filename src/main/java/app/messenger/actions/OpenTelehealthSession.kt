/*
 * Calendar event carrying the URL of a telehealth session to open.
 */
package app.messenger.actions

import app.messages.CalendarEvent

data class OpenTelehealthSession(val telehealthUrl: String) : CalendarEvent
