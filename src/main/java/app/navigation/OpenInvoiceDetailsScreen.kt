/*
 * Navigation action carrying the arguments for opening an invoice's billing document screen.
 */
package app.navigation

import app.messages.AppointmentAction
import com.calvavex.clients.module.billing.document.model.BillingDocumentArgs

internal data class OpenInvoiceDetailsScreen(
    val billingDocumentArgs: BillingDocumentArgs,
) : AppointmentAction
