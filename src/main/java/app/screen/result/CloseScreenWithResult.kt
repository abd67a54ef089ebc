/*
 * An AppointmentAction that carries the required reminder interval for closing a screen with a
 * result.
 */
package app.screen.result

import app.messages.AppointmentAction
import reminder.ReminderInterval

data class CloseScreenWithResult(
    val requiredInterval: ReminderInterval,
) : AppointmentAction
