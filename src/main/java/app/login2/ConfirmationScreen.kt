/*
 * Navigation target that carries an email; deliveryAddress just returns it.
 */
package app.login2

import app.messages.AppointmentAction

data class ConfirmationScreen(val email: String) : AppointmentAction {
    val deliveryAddress: String get() = email
}
