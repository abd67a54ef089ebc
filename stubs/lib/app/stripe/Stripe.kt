// A stand-in for Stripe's card tokenization service (the Stripe API behind the SDK's Stripe client),
// which can't be reached here: it hands back a token for the card it is given, made on the device,
// with no network. The app's own card checks run before it is called.
package app.stripe

import android.content.Context
import com.stripe.android.model.CardBrand
import com.stripe.android.model.CardParams
import com.stripe.android.model.Token
import com.stripe.android.model.parsers.TokenJsonParser
import org.json.JSONObject
import java.util.UUID

/**
 * Tokenizes cards for the practice's Stripe account, named by its publishable key.
 */
class Stripe(
    @Suppress("UNUSED_PARAMETER") context: Context,
    publishableKey: String,
    val stripeAccountId: String? = null
) {
    init {
        require(publishableKey.startsWith("pk_")) {
            "Invalid Publishable Key: You must use a valid Stripe API key to make a Stripe API request."
        }
    }

    /**
     * A card token for the card [params] describe: a new token id, and the card's id, brand, last
     * four digits and expiry.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun createCardToken(params: CardParams, stripeAccountId: String?, idempotencyKey: String?): Token? {
        val card = params.toParamMap()["card"] as Map<*, *>
        val number = card["number"]?.toString().orEmpty()
        val cardJson = JSONObject()
            .put("id", "card_" + UUID.randomUUID().toString().replace("-", "").take(24))
            .put("object", "card")
            .put("brand", CardBrand.fromCardNumber(number).displayName)
            .put("last4", number.takeLast(4))
            .put("exp_month", card["exp_month"])
            .put("exp_year", card["exp_year"])
            .put("name", card["name"])
            .put("address_zip", (card["address_zip"] ?: "").toString())
        val tokenJson = JSONObject()
            .put("id", "tok_" + UUID.randomUUID().toString().replace("-", "").take(24))
            .put("object", "token")
            .put("type", "card")
            .put("created", System.currentTimeMillis() / 1000)
            .put("livemode", false)
            .put("used", false)
            .put("card", cardJson)
        return TokenJsonParser().parse(tokenJson)
    }
}
