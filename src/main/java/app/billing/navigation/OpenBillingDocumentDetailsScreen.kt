/*
 * Navigation action asking to open the billing document details screen.
 */
package app.billing.navigation

import app.messages.AppointmentAction
import com.calvavex.clients.module.billing.document.model.BillingDocumentArgs

data class OpenBillingDocumentDetailsScreen(val args: BillingDocumentArgs) : AppointmentAction
