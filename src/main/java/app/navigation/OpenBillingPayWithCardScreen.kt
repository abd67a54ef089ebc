/*
 * Navigation action carrying the arguments needed to open the billing pay-with-card screen.
 */
package app.navigation

import app.messages.AppointmentAction
import com.calvavex.clients.module.billing.payment.screens.pay.card.BillingPaymentPayWithCardArgs

internal data class OpenBillingPayWithCardScreen(
    val arguments: BillingPaymentPayWithCardArgs,
) : AppointmentAction
