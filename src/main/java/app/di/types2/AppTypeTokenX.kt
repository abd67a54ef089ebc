/*
 * Kodein type token that captures BillingDocumentMapper through TypeReference; the Int constructor
 * ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types2

import app.billing.text.BillingDocumentMapper
import org.kodein.type.TypeReference

internal class AppTypeTokenX(): TypeReference<BillingDocumentMapper>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
