/*
 * Submits a card payment for billing. The payment data factory builds the amount and the invoices
 * to pay from the optional invoice id and the credits flag. The repository records the payment,
 * and its Success or Failure result is turned into a ResultState for the caller.
 */
package app.billing.payment3

import app.billing2.BillingRepository
import app.di.billing.PaymentDataFactory
import app.error.ErrorResult
import app.error.NoError
import app.error.ResultState
import app.payment2.PaymentSummaryFactory
import com.calvavex.clients.repository.base.ResultWrapper.Failure
import com.calvavex.clients.repository.base.ResultWrapper.Success
import com.calvavex.clients.network.resources.billing.PaidInvoice

class BillingPaymentSubmitter(
    val invoiceId: String?,
    private val billingRepository: BillingRepository,
    val itemsMapper: PaymentSummaryFactory,
    private val billingPaymentDataFactory: PaymentDataFactory
) {

    /**
     * The billing data last loaded: the balance, unpaid invoices and saved cards.
     */
    val billingInfo get() = billingRepository.billingData

    /**
     * Each invoice is sent as paid at its remaining amount. A Failure becomes an ErrorResult
     * carrying the exception message, and it is still an error when that message is null.
     */
    suspend fun submitPayment(
        cardId: String,
        includeExistingCredits: Boolean
    ): ResultState {
        val paymentData = billingPaymentDataFactory.createPaymentData(
            invoiceId,
            includeExistingCredits
        )
        return when (
            val result = billingRepository.recordPayment(
                paymentData.amount,
                cardId,
                paymentData.invoices.map {
                    PaidInvoice(
                        it.id,
                        it.remainingAmount
                    )
                }
            )
        ) {
            is Success -> NoError

            is Failure -> ErrorResult(result.exception.message ?: "")
        }
    }
}
