/*
 * Turns raw card form fields into a Stripe card token and returns TokenData with the token and
 * card ids, or TokenError with a reason. The month and the year are both parsed from the one
 * expiry string, and the zip code becomes the postal code of the billing address. Any exception
 * along the way becomes a TokenError holding its message.
 */
package app.payment4

import app.card.parseMonth
import app.card.parseYear
import com.stripe.android.model.Address
import com.stripe.android.model.CardParams
import com.stripe.android.model.CardBrand as Kind
import com.stripe.android.cards.CardNumber.Unvalidated as CardNumber
import app.stripe.Stripe
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

class StripeTokenizer(private val stripe: Stripe) {

    fun createToken(
        cardNumber: String,
        cardExp: String,
        cvc: String,
        cardZipCode: String
    ): TokenResult {
        return try {
            // A blank number has no brand to detect
            val brand = if (cardNumber.isBlank()) {
                Kind.Unknown
            } else {
                Kind.fromCardNumber(CardNumber(cardNumber).normalized)
            }
            val params = CardParams(
                cardNumber,
                parseMonth(cardExp),
                parseYear(cardExp),
                cvc,
                null,
                Address.Builder().setPostalCode(cardZipCode).build(),
                null,
                null
            )
            val stripeAccountId = stripe.stripeAccountId
            // runBlocking makes this call synchronous: the calling thread waits until the token
            // request finishes.
            val token = runBlocking(EmptyCoroutineContext) {
                stripe.createCardToken(params, stripeAccountId, null)
            }
            // A null token gives TokenError with an empty reason, and a token without a card gives
            // an empty cardId.
            val cardId = token?.let { media ->
                TokenData(media.id, media.card?.id.orEmpty())
            } ?: TokenError("")
            cardId
        } catch (exception: Exception) {
            // Any Exception thrown above ends up here, and a null message becomes an empty reason.
            TokenError(exception.message.orEmpty())
        }
    }
}
