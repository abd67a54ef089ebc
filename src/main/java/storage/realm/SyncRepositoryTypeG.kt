/*
 * Captures ProfileQuery as a Kodein generic type token; its Int constructor simply calls this().
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package storage.realm

import app.messaging.store.ProfileQuery
import org.kodein.type.TypeReference

class SyncRepositoryTypeG() : TypeReference<ProfileQuery>() {
    constructor(ignored: Int) : this()
}
