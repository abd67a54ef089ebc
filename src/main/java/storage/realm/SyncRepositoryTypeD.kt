/*
 * Kodein type token capturing RealmHolder; the Int constructor delegates to the no-argument
 * constructor.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package storage.realm

import app.messaging.store.RealmHolder
import org.kodein.type.TypeReference

class SyncRepositoryTypeD() : TypeReference<RealmHolder>() {
    constructor(ignored: Int) : this()
}
