package app.billing7

/**
 * Card details.
 *
 * @property brand Card brand name
 * @property expMonth Expiration month
 * @property expYear Expiration year
 * @property last4 Last 4 digits of the card
 * @property name Cardholder name
 * @property customCardToken Token representing the credit card
 * @property customStripeCardId Identifier of the card in stripe
 */
data class CardAttributes(
   val name: String,
   val last4: String?,
   val brand: String,
   val expMonth: Int,
   val expYear: Int,
   val customCardToken: String,
   val customStripeCardId: String
)
