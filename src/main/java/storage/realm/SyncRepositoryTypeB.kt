/*
 * Kodein type token capturing RealmProvider; the Int constructor delegates to the no-argument
 * constructor.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package storage.realm

import app.messaging.store.RealmProvider
import org.kodein.type.TypeReference

class SyncRepositoryTypeB() : TypeReference<RealmProvider>() {
    constructor(ignored: Int) : this()
}
