/*
 * Kodein type token capturing StringProvider through TypeReference; the Int constructor ignores
 * its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types2

import strings.StringProvider
import org.kodein.type.TypeReference

internal class AppTypeTokenY(): TypeReference<StringProvider>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
