package dashboardevents

import app.messages.AppointmentAction
import event.AppError

// The screens the dashboard's rows open, and the errors it shows.

object OpenAppointmentRequest : AppointmentAction

object OpenBillingPaymentScreen : AppointmentAction

/**
 * The tapped document was already completed.
 */
object DocumentCompletedError : AppError
