package destinations

import app.messages.AppointmentAction

/**
 * A payment was made: the paying screen closes and tells the one before.
 */
object PaymentResultDestination : AppointmentAction
