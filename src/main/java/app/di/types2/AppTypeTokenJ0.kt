package app.di.types2

import app.billing2.BillingRepository
import org.kodein.type.r_2 as TypeReference

/**
 * The subclass keeps BillingRepository as a generic supertype that Kodein reads at runtime.
 */
internal class AppTypeTokenJ0(): TypeReference<BillingRepository>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
