/*
 * Kodein type token that captures ContactRepository through TypeReference; the Int constructor
 * ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types2

import app.data.repository.ContactRepository
import org.kodein.type.TypeReference

internal class AppTypeTokenV2(): TypeReference<ContactRepository>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
