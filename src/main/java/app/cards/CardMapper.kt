/*
 * Converts client card records into a new mutable list of billing payment cards, one per input
 * card and in the same order.
 */
package app.cards

import app.billing7.ClientCardData
import billing.payment.BillingPaymentCard

object CardMapper {
    /**
     * Every card gets isCheckable from isLast, and isChecked mirrors isDefault. A null last4,
     * brand or expiry becomes an empty string.
     */
    fun toCardItems(cards: List<ClientCardData>, isLast: Boolean): ArrayList<BillingPaymentCard> =
        ArrayList(cards.map { card ->
            BillingPaymentCard(
                id = card.id,
                number = card.last4.orEmpty(),
                brand = card.brand.orEmpty(),
                expiry = card.expiry.orEmpty(),
                isDefault = card.isDefault,
                isCheckable = isLast,
                isChecked = card.isDefault,
            )
        })
}
