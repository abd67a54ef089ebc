package app.messages

/**
 * Closes the screen.
 */
object DismissDestination : AppointmentAction
