package app.di.types4

import app.strings.StringProvider
import org.kodein.type.r_2 as TypeReference

/**
 * Kodein type for StringProvider; the Int constructor ignores its argument.
 */
class SettingsTypeToken() : TypeReference<StringProvider>() {
    constructor(i: Int) : this()
}
