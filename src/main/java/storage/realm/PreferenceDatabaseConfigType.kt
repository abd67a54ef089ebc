/*
 * Kodein generic type token for PreferenceDatabaseConfig; the Int constructor simply delegates to
 * this().
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package storage.realm

import org.kodein.type.TypeReference

class PreferenceDatabaseConfigType() : TypeReference<PreferenceDatabaseConfig>() {
    constructor(ignored: Int) : this()
}
