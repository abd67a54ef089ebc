package app.di.types2

import app.billing.text.BillingDocumentMapper
import org.kodein.type.r_2 as TypeReference

/**
 * The subclass keeps BillingDocumentMapper as a generic supertype that Kodein reads at runtime.
 */
internal class AppTypeTokenX(): TypeReference<BillingDocumentMapper>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
