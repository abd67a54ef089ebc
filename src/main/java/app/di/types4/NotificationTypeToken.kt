package app.di.types4

import app.strings.StringProvider
import org.kodein.type.r_2 as TypeReference

/**
 * Captures StringProvider as a Kodein type; the Int argument is ignored.
 */
class NotificationTypeToken() : TypeReference<StringProvider>() {
    constructor(i: Int) : this()
}
