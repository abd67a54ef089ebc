/*
 * Chains three suspend steps, each returning either an ErrorResult or the result of the next step.
 * submitPayment tokenizes the card, builds CardAttributes and calls submitBilling. submitBilling
 * saves the card and, on success, calls syncClientBilling, which fetches billing data for the
 * stored client id and yields SuccessResult. The first failure ends the chain, so a failed save
 * never leads to a fetch.
 */
package app.pagination

import app.billing2.BillingRepository
import app.billing7.CardAttributes
import app.error.ErrorResult
import app.error.SuccessResult
import app.payment4.TokenError as PaymentErrorResult
import app.payment4.SettingsType
import app.payment4.StripeTokenizer
import app.payment4.TokenData
import com.calvavex.clients.repository.base.ResultWrapper.Failure
import com.calvavex.clients.repository.base.ResultWrapper.Success
import parsing.ClientIdParser
import com.calvavex.clients.settings.IPreferenceRepository

/**
 * Adds a credit card: tokenizes it through the payment facade, saves it with the
 * billing repository, then refreshes the billing data of the current client.
 */
class BillingPaymentService(
    private val paymentFacade: SettingsType,
    private val billingRepository: BillingRepository,
    private val preferenceRepository: IPreferenceRepository,
) {

    suspend fun submitPayment(
        name: String,
        cardNumber: String,
        expiryDate: String,
        cvc: String,
        postalCode: String,
        cardBrand: String,
        isPrimaryCard: Boolean,
    ): Any {
        // The facade is cast to StripeTokenizer, so any other SettingsType implementation makes
        // this line throw ClassCastException.
        val tokenResult = (paymentFacade as StripeTokenizer).createToken(cardNumber, expiryDate, cvc, postalCode)

        return when (tokenResult) {
            is TokenData -> {
                // Takes the last four characters, so "1234567890123456" gives "3456"; a card
                // number shorter than four characters makes substring throw.
                val lastDigits = cardNumber.substring(cardNumber.length - 4, cardNumber.length)
                val expMonth = ClientIdParser.parseExpMonth(expiryDate)
                val expYear = ClientIdParser.parseExpYear(expiryDate)

                val cardData = CardAttributes(
                    name = name,
                    last4 = lastDigits,
                    brand = cardBrand,
                    expMonth = expMonth,
                    expYear = expYear,
                    customCardToken = tokenResult.tokenId,
                    customStripeCardId = tokenResult.cardId,
                )
                submitBilling(cardData, isPrimaryCard)
            }

            is PaymentErrorResult -> {
                // A token failure returns its reason right away, without calling the billing
                // repository.
                ErrorResult(tokenResult.reason)
            }
        }
    }

    /**
     * A failed save is mapped to its exception message, or to an empty string when that message is
     * null.
     */
    suspend fun submitBilling(card: CardAttributes, isPrimaryCard: Boolean): Any {
        val saveResult = billingRepository.updateBillingDocument(card, isPrimaryCard)

        return when (saveResult) {
            is Success -> syncClientBilling()

            is Failure -> ErrorResult(saveResult.exception.message ?: "")
        }
    }

    suspend fun syncClientBilling(): Any {
        // The id is read at call time, so the fetch uses whichever client id the preferences hold
        // at that moment.
        val clientId = preferenceRepository.currentClientId
        val fetchResult = billingRepository.fetchBillingData(clientId)

        return when (fetchResult) {
            is Success -> SuccessResult

            is Failure -> ErrorResult(fetchResult.exception.message ?: "")
        }
    }
}
