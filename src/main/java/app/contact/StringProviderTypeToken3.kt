/*
 * Captures the generic type StringProvider as a Kodein TypeReference; the Int constructor ignores
 * its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.contact

import org.kodein.type.TypeReference
import strings.StringProvider

internal class StringProviderTypeToken3() : TypeReference<StringProvider>() {
    constructor(i: Int) : this()
}
