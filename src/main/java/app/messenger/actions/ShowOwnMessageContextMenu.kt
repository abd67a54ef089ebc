/*
 * Action for an own message's context menu, with its read flag.
 */
package app.messenger.actions

import app.messages.AppointmentAction

data class ShowOwnMessageContextMenu(val id: String, val content: String, val isRead: Boolean) : AppointmentAction
