/*
 * Charges a card for a client's invoices. payWithInvoices builds the client's payment data, turns
 * each invoice into a PaidInvoice and hands everything to processPayment. processPayment first
 * asks the settings facade to tokenize the card; a token error ends the flow as an ErrorResult
 * carrying its reason. A successful token becomes CardAttributes, which submitInvoice sends to the
 * billing repository. submitInvoice maps Success to NoError and Failure to an ErrorResult built
 * from the exception message.
 */
package app.billing.payment

import app.billing2.BillingRepository
import app.billing7.CardAttributes
import app.di.billing.PaymentDataFactory
import app.error.ErrorResult
import app.error.NoError
import app.payment4.TokenError as TokenErrorResult
import app.payment4.SettingsType
import app.payment4.TokenData
import com.calvavex.clients.repository.base.ResultWrapper.Failure
import com.calvavex.clients.repository.base.ResultWrapper.Success
import com.calvavex.clients.network.resources.billing.PaidInvoice
import parsing.ClientIdParser

class PaymentService(
    private val paymentFacade: SettingsType,
    private val billingPaymentDataFactory: PaymentDataFactory,
    private val billingRepository: BillingRepository
) {

    suspend fun payWithInvoices(
        clientId: String,
        clientPays: Boolean,
        name: String,
        cardNumber: String,
        expDate: String,
        cvc: String,
        postalCode: String,
        cardBrand: String,
        saveCard: Boolean
    ): PaymentResponse {
        val paymentData = billingPaymentDataFactory.createPaymentData(clientId, clientPays)

        // Each invoice is recorded with its full remaining amount, while the total charged comes
        // separately from paymentData.amount.
        val paidInvoices = paymentData.invoices.map { PaidInvoice(id = it.id, amount = it.remainingAmount) }

        return processPayment(paymentData.amount, name, cardNumber, expDate, cvc, postalCode, cardBrand, saveCard,
            paidInvoices)
    }

    suspend fun processPayment(
        amount: Double,
        name: String,
        cardNumber: String,
        expDate: String,
        cvc: String,
        postalCode: String,
        cardBrand: String,
        saveCard: Boolean,
        paidInvoices: List<PaidInvoice>
    ) = paymentFacade.createToken(cardNumber, expDate, cvc, postalCode).let { tokenResponse ->
        when (tokenResponse) {
            is TokenData -> {
                val token = tokenResponse.tokenId
                // last4 keeps the final four characters, so "4242424242424242" gives "4242"; a
                // number shorter than four characters makes substring throw. Month and year are
                // both parsed from the same expDate string.
                val cardAttributes = CardAttributes(
                    name = name,
                    last4 = cardNumber.substring(cardNumber.length - 4, cardNumber.length),
                    brand = cardBrand,
                    expMonth = ClientIdParser.parseExpMonth(expDate),
                    expYear = ClientIdParser.parseExpYear(expDate),
                    customCardToken = tokenResponse.tokenId,
                    customStripeCardId = tokenResponse.cardId
                )
                // The token id is passed twice: once as the charge token and once inside the card
                // attributes as customCardToken.
                submitInvoice(amount, token, cardAttributes, saveCard, paidInvoices)
            }
            is TokenErrorResult -> ErrorResult(tokenResponse.reason)
        }
    }

    /**
     * A failure whose exception has no message still yields an ErrorResult rather than NoError.
     */
    suspend fun submitInvoice(
        amount: Double,
        token: String,
        cardAttributes: CardAttributes,
        saveCard: Boolean,
        paidInvoices: List<PaidInvoice>
    ): PaymentResponse =
        when (val result = billingRepository.createPayment(amount, token, cardAttributes, saveCard, paidInvoices)) {
            is Success -> NoError
            is Failure -> ErrorResult(result.exception.message ?: "")
        }
}
