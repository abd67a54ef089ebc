/*
 * Kodein type token that captures DocumentRepository through TypeReference; the Int constructor
 * ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types2

import app.data.repository.DocumentRepository
import org.kodein.type.TypeReference

internal class AppTypeTokenI0(): TypeReference<DocumentRepository>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
