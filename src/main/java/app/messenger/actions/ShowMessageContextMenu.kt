/*
 * Action for a message context menu, carrying only its content.
 */
package app.messenger.actions

import app.messages.AppointmentAction

data class ShowMessageContextMenu(val content: String) : AppointmentAction
