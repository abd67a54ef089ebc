/*
 * Captures the generic type LocalDataStore as a Kodein TypeReference; the Int constructor ignores
 * its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.contact

import app.data.repository.LocalDataStore
import org.kodein.type.TypeReference

internal class PaymentTypeToken2() : TypeReference<LocalDataStore>() {
    constructor(i: Int) : this()
}
