package billing.card

import app.billing3.CardBillingHandler
import org.kodein.type.r_2

class ModelListTypeToken() : r_2<CardBillingHandler>() {
    /**
     * The Int argument is ignored. Both constructors produce an identical token.
     */
    constructor(ignored: Int) : this()
}
