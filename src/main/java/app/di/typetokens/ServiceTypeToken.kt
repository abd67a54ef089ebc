/*
 * Kodein type token for StringProvider; the Int constructor ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.typetokens

import strings.StringProvider
import org.kodein.type.TypeReference

internal class ServiceTypeToken() : TypeReference<StringProvider>() {
    constructor(i: Int) : this()
}
