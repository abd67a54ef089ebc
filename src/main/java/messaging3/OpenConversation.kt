/*
 * Action carrying the ID of an existing conversation to open.
 */
package messaging3

import app.messages.AppointmentAction

data class OpenConversation(val conversationId: String) : AppointmentAction
