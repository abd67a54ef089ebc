/*
 * Builds PaymentData either for one invoice, using its remaining amount and document list, or for
 * the whole account, using balance due and unpaid invoices. A missing invoice or missing billing
 * data throws IllegalStateException via error().
 */
package app.di.billing

import app.billing2.BillingRepository
import documents.toDocumentList
import numbers.orZero

class PaymentDataFactory(val billingRepository: BillingRepository) {

    /**
     * If forInvoice is true but invoiceId is null, this takes the whole-account branch rather than
     * failing.
     */
    fun createPaymentData(invoiceId: String?, forInvoice: Boolean) = if (forInvoice && invoiceId != null) {
            val invoice = billingRepository.findInvoice(invoiceId)
                    ?: error("No info about invoice")
            PaymentData(invoice.remainingAmount, invoice.toDocumentList())
        } else {
            val data = billingRepository.billingData
                    ?: error("Can't get information about invoices")
            val balance = data.overview?.balanceDue.orZero()
            val invoices = data.unpaidInvoices
            PaymentData(balance, invoices)
        }
}
