/*
 * Action for the context menu of a failed message, by id.
 */
package app.messenger.actions

import app.messages.AppointmentAction

data class ShowFailedMessageContextMenu(val id: String, val content: String) : AppointmentAction
