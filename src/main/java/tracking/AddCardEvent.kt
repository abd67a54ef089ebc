package tracking

import analytics.PaymentSectionType

/**
 * The analytics event of adding a card from a payment screen; [section] says which balance it
 * was paying.
 */
data class AddCardEvent(val section: PaymentSectionType)
