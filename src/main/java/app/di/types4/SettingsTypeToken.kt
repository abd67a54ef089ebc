/*
 * Kodein TypeReference that captures StringProvider; the Int constructor ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types4

import strings.StringProvider
import org.kodein.type.TypeReference

class SettingsTypeToken() : TypeReference<StringProvider>() {
    constructor(i: Int) : this()
}
