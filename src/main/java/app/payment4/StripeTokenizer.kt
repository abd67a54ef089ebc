package app.payment4

import app.card.parseMonth
import app.card.parseYear
import app.parcel.Address
import app.parcel.CardParams
import app.parcel.Kind
import app.payment5.CardNumber
import app.stripe.Stripe
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

class StripeTokenizer(private val stripe: Stripe) {

    /**
     * Never throws: any exception becomes a TokenError holding its message, or an empty reason
     * when the message is null.
     */
    fun createToken(
        cardNumber: String,
        cardExp: String,
        cardName: String,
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
                brand,
                emptySet(),
                cardNumber,
                parseMonth(cardExp),
                parseYear(cardExp),
                cardName,
                null,
                Address(addressZip = cardZipCode),
                null,
                null
            )
            val stripeAccountId = stripe.stripeAccountId
            // Blocks the calling thread until the token request completes.
            val token = runBlocking(EmptyCoroutineContext) {
                stripe.createCardToken(params, stripeAccountId, null)
            }
            // A null token gives TokenError with an empty reason; a missing source gives an empty
            // cardId.
            val cardId = token?.let { media ->
                TokenData(media.id, media.source?.id.orEmpty())
            } ?: TokenError("")
            cardId
        } catch (exception: Exception) {
            TokenError(exception.message.orEmpty())
        }
    }
}
