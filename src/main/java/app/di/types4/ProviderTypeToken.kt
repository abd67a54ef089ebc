package app.di.types4

import app.billing.text.BillingDocumentMapper
import org.kodein.type.r_2 as TypeReference

/**
 * Captures BillingDocumentMapper as a Kodein type; the Int argument is ignored.
 */
class ProviderTypeToken() : TypeReference<BillingDocumentMapper>() {
    constructor(i: Int) : this()
}
