/*
 * Appointment action naming the contact whose new conversation screen should open.
 */
package app.navigation

import app.messages.AppointmentAction

data class OpenNewConversationScreen(
    val contactId: String
) : AppointmentAction
