/*
 * Navigation action that opens the invoice payment screen with the given arguments.
 */
package app.billing.screens

import app.messages.AppointmentAction
import com.calvavex.clients.module.billing.payment.screens.pay.invoice.BillingPaymentPayInvoiceArgs

data class OpenPayInvoiceScreen(val args: BillingPaymentPayInvoiceArgs) : AppointmentAction
