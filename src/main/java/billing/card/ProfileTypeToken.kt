package billing.card

import app.billing2.BillingRepository
import org.kodein.type.r_2

class ProfileTypeToken() : r_2<BillingRepository>() {
    /**
     * This overload drops its Int and behaves like the no-arg constructor.
     */
    constructor(ignored: Int) : this()
}
