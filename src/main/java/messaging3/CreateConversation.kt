/*
 * Action carrying a client ID and title for starting a conversation.
 */
package messaging3

import app.messages.AppointmentAction

data class CreateConversation(val clientId: String, val title: String) : AppointmentAction
