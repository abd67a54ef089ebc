/*
 * Defines the message that carries BillingPaymentCardDetailsArgs as an AppointmentAction.
 */
package app.billing8

import app.messages.AppointmentAction
import com.calvavex.clients.module.billing.payment.screens.card.details.BillingPaymentCardDetailsArgs

data class OpenCardDetailsScreen(
  val args: BillingPaymentCardDetailsArgs
) : AppointmentAction
