/*
 * Kodein type token that captures BillingRepository through TypeReference; the Int constructor
 * ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types2

import app.billing2.BillingRepository
import org.kodein.type.TypeReference

internal class AppTypeTokenJ0(): TypeReference<BillingRepository>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
