/*
 * Navigation action that opens the conversation identified by its string id.
 */
package app.navigation

import app.messages.AppointmentAction

internal data class OpenConversationScreen(
    val conversationId: String
) : AppointmentAction
