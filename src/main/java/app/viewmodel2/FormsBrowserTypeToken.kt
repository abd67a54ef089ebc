/*
 * Fixes r_2's type argument to BillingCardsModel; the Int constructor ignores its value.
 */
package app.viewmodel2

import app.billing.cards.BillingCardsModel
import org.kodein.type.r_2

class FormsBrowserTypeToken()
    : r_2<BillingCardsModel>() {
    constructor(ignored: Int) : this()
}
