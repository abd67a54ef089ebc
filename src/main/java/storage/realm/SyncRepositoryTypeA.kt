/*
 * Kodein type token capturing ConversationQuery; the Int constructor delegates to the no-argument
 * constructor.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package storage.realm

import app.messaging.store.ConversationQuery
import org.kodein.type.TypeReference

class SyncRepositoryTypeA() : TypeReference<ConversationQuery>() {
    constructor(ignored: Int) : this()
}
