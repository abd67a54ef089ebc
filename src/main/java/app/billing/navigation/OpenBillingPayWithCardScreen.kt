/*
 * Navigation action that opens the card payment screen with the given arguments.
 */
package app.billing.navigation

import app.messages.AppointmentAction
import com.calvavex.clients.module.billing.payment.screens.pay.card.BillingPaymentPayWithCardArgs

data class OpenBillingPayWithCardScreen(val args: BillingPaymentPayWithCardArgs) : AppointmentAction
