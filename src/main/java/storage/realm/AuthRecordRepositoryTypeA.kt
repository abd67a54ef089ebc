/*
 * Captures MessageRealmHolder as a Kodein generic type token; the Int constructor delegates to the
 * no-argument one.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package storage.realm

import app.messaging.store.MessageRealmHolder
import org.kodein.type.TypeReference

class AuthRecordRepositoryTypeA() : TypeReference<MessageRealmHolder>() {
    constructor(ignored: Int) : this()
}
