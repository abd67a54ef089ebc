package billing.card

import app.billing3.CardBillingHandler
import org.kodein.type.r_2

class ModelTypeToken() : r_2<CardBillingHandler>() {
    /**
     * The Int is discarded, so both constructors build the same token.
     */
    constructor(ignored: Int) : this()
}
