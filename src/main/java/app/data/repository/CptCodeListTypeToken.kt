/*
 * Captures BillingRepository as a Kodein TypeReference; the Int argument is ignored.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import app.billing2.BillingRepository
import org.kodein.type.TypeReference

class CptCodeListTypeToken() : TypeReference<BillingRepository>() {
    constructor(i: Int) : this()
}
