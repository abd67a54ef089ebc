/*
 * Pairs an amount to pay with the billing documents it covers.
 */
package app.di.billing

import app.billing7.ClientBillingDocumentData

data class PaymentData(val amount: Double, val invoices: List<ClientBillingDocumentData>)
