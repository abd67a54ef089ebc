/*
 * Captures the generic type RealmHolder as a Kodein TypeReference; the Int constructor ignores its
 * argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.contact

import app.messaging.store.RealmHolder
import org.kodein.type.TypeReference

internal class ConversationMessageTypeToken() : TypeReference<RealmHolder>() {
    constructor(i: Int) : this()
}
