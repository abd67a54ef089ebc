/*
 * Kodein type token capturing DocumentsFactory through TypeReference; the Int constructor ignores
 * its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types2

import app.factories.DocumentsFactory
import org.kodein.type.TypeReference

internal class AppTypeTokenH(): TypeReference<DocumentsFactory>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
