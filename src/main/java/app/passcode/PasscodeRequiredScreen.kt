/*
 * An appointment action that asks to show the passcode-required screen for the given reminder
 * interval.
 */
package app.passcode

import app.messages.AppointmentAction
import reminder.ReminderInterval

data class PasscodeRequiredScreen(val requiredInterval: ReminderInterval) : AppointmentAction {
  override fun toString(): String = "ShowPasscodeRequiredScreed(requiredInterval=$requiredInterval)"
}
