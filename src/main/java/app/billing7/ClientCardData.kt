package app.billing7

/**
 * A class containing the attributes of a card
 *
 * @property id unique identifier for the object
 * @property stripeId stripe id of card
 * @property expiry expiration date
 * @property last4 last four digits
 * @property brand card brand
 * @property isDefault whether this card was set as the default
 */
data class ClientCardData(
   val id: String,
   val stripeId: String?,
   val expiry: String?,
   val last4: String?,
   val brand: String?,
   val isDefault: Boolean
)
