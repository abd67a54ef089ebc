package app.di.types4

import app.billing.text.BillingDocumentMapper
import org.kodein.type.r_2 as TypeReference

/**
 * Kodein type for BillingDocumentMapper; the Int constructor ignores its argument.
 */
class SessionTypeToken() : TypeReference<BillingDocumentMapper>() {
    constructor(i: Int) : this()
}
