/*
 * Captures the generic type MessageRealmHolder as a Kodein TypeReference; the Int constructor
 * ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.contact

import app.messaging.store.MessageRealmHolder
import org.kodein.type.TypeReference

internal class ConfigTypeToken() : TypeReference<MessageRealmHolder>() {
    constructor(i: Int) : this()
}
