/*
 * Captures the generic type ClientNameInitializer as a Kodein TypeReference; the Int constructor
 * ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.contact

import org.kodein.type.TypeReference
import valvidor.ClientNameInitializer

internal class DocumentAdapterTypeToken() : TypeReference<ClientNameInitializer>() {
    constructor(i: Int) : this()
}
