/*
 * Kodein type token capturing AuthRecordRepository; the Int constructor delegates to this().
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package storage.realm

import org.kodein.type.TypeReference

class AuthRecordRepositoryTypeB() : TypeReference<AuthRecordRepository>() {
    constructor(ignored: Int) : this()
}
