/*
 * Kodein TypeReference that captures BillingRepository; the Int constructor ignores its argument
 * entirely.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types4

import app.billing2.BillingRepository
import org.kodein.type.TypeReference

class ChimeTypeToken() : TypeReference<BillingRepository>() {
    constructor(i: Int) : this()
}
