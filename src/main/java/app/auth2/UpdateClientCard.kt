/*
 * Creates a client card through the token API from the given card attributes and says whether it
 * becomes the default card.
 */
package app.auth2

import app.billing7.CardAttributes
import com.calvavex.clients.network.resources.billing.ClientCardResource
import okhttp3.ResponseBody

class UpdateClientCard(val repository: ApiManager, val cardData: CardAttributes, val makeDefaultCard: Boolean) {

    suspend operator fun invoke(): ResponseBody  {

        // Numbers and the flag are sent as strings: expMonth 7 becomes "7" and true becomes
        // "true". A null last4 is sent as an empty string.
        return repository.tokenApi.createCard(ClientCardResource.new(
            cardData.customCardToken,
            cardData.customStripeCardId,
            cardData.name,
            cardData.expMonth.toString(),
            cardData.expYear.toString(),
            cardData.last4.orEmpty(),
            cardData.brand,
            makeDefaultCard.toString()
        ))
    }


}
