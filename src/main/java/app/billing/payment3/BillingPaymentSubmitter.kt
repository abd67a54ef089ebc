package app.billing.payment3

import app.billing2.BillingRepository
import app.di.billing.PaymentDataFactory
import app.error.ErrorResult
import app.error.NoError
import app.error.ResultState
import app.payment2.PaymentSummaryFactory
import app.result.Failure
import app.result.Success
import com.calvavex.clients.network.resources.billing.PaidInvoice

class BillingPaymentSubmitter(
    private val cardId: String,
    private val billingRepository: BillingRepository,
    private val billingPayWithCardListFactory: PaymentSummaryFactory,
    private val billingPaymentDataFactory: PaymentDataFactory
) {

    suspend fun submitPayment(
        notes: String?,
        includeExistingCredits: Boolean
    ): ResultState {
        // Invoice selection and amount depend on includeExistingCredits.
        val paymentData = billingPaymentDataFactory.createPaymentData(
            cardId,
            includeExistingCredits
        )
        // A failure without an exception message still maps to ErrorResult, never NoError.
        return when (
            val result = billingRepository.recordPayment(
                paymentData.amount,
                notes,
                paymentData.invoices.map {
                    // Each invoice is paid in full; remainingAmount 40 and 60 give paid amounts 40
                    // and 60.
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
