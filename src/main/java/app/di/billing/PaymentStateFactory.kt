/*
 * Produces the texts for a payment screen from BillingRepository data, formatting them through
 * StringProvider resources. buildPaymentState combines the total balance, one invoice's balance
 * and whether any balance is due into a BillingPaymentAmountInfo. The two text getters give
 * pay-button amounts for an invoice or for the whole balance.
 */
package app.di.billing

import app.billing.text.BalanceTextFormatter
import app.billing2.BillingRepository
import billing.payment.BillingPaymentAmountInfo
import com.calvavex.clients.R
import numbers.formatAmount
import numbers.orZero
import strings.StringProvider

class PaymentStateFactory(val billingRepository: BillingRepository,
                          val billingTextFactory: BalanceTextFormatter,
                          val stringProvider: StringProvider) {

    /**
     * Billing data is checked before the invoice, so each missing one throws IllegalStateException
     * with its own message.
     */
    fun buildPaymentState(invoiceId: String): BillingPaymentAmountInfo {
        val billingData = billingRepository.billingData
                ?: error("No info about billing date")
        val totalBalance = stringProvider.resolve(R.string.total_balance_credit_format,
                billingTextFactory.formatBalance(billingData.overview?.balanceDue.orZero()))
        val info = billingRepository.findInvoice(invoiceId)
                ?: error("No info about invoice")
        val invoiceBalance = stringProvider.resolve(
                R.string.billing_pay_invoice_invoice_balance_format,
                info.displayName.orEmpty(),
                info.remainingAmount.formatAmount())
        // The result is true only when the balance due is strictly greater than 0.0.
        val hasBalance = billingRepository.billingData?.overview?.balanceDue.orZero() > 0.0

        return BillingPaymentAmountInfo(
                totalBalance,
                invoiceBalance,
                false,
                true,
                hasBalance
        )
    }

    /**
     * Unlike buildPaymentState, an unknown invoice does not throw here; the null amount goes
     * through orZero before formatting.
     */
    fun getInvoiceAmountText(invoiceId: String): String =
            stringProvider.resolve(R.string.billing_pay_format,
                    billingRepository.findInvoice(invoiceId)?.remainingAmount.orZero().formatAmount())

    fun getBalanceText(): String =
            stringProvider.resolve(R.string.billing_pay_format,
                    billingRepository.billingData?.overview?.balanceDue.orZero().formatAmount())
}
