/*
 * Kodein type token capturing BillingFactory through TypeReference; the Int constructor ignores
 * its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types2

import app.factories.BillingFactory
import org.kodein.type.TypeReference

internal class AppTypeTokenG(): TypeReference<BillingFactory>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
