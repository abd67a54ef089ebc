/*
 * Kodein type token that captures DocumentRequestMapper through TypeReference; the Int constructor
 * ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types2

import documents.mapping.DocumentRequestMapper
import org.kodein.type.TypeReference

internal class AppTypeTokenZ(): TypeReference<DocumentRequestMapper>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
