/*
 * Captures strings.StringProvider as a Kodein TypeReference whose superType can key DI lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package telehealth

import strings.StringProvider
import org.kodein.type.TypeReference

class StringProviderTypeToken() : TypeReference<StringProvider>() {
    constructor(ignored: Int) : this()
}
