/*
 * Captures String as a Kodein TypeReference; the Int constructor ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.contact

import org.kodein.type.TypeReference

internal class StringTypeToken() : TypeReference<String>() {
    constructor(i: Int) : this()
}
