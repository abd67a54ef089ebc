package messages

import app.messages.AppointmentAction

/**
 * Leave the screen for the one before it.
 */
object NavigateUp : AppointmentAction

/**
 * An error a view model reports for its screen, under the name the document screens use.
 */
typealias ScreenError = app.messages.ErrorEvent
