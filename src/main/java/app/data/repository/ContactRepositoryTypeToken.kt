/*
 * Captures DatabaseConfig as a Kodein TypeReference; the Int constructor ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import org.kodein.type.TypeReference

class ContactRepositoryTypeToken() : TypeReference<DatabaseConfig>() {
    constructor(i: Int) : this()
}
