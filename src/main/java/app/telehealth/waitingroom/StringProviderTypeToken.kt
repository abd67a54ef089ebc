/*
 * Subclasses r_2 with StringProvider as its type argument; the Int constructor ignores its
 * argument.
 */
package app.telehealth.waitingroom

import strings.StringProvider
import org.kodein.type.r_2

class StringProviderTypeToken() : r_2<StringProvider>() {
    constructor(i: Int) : this()
}
