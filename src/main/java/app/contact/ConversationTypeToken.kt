/*
 * Captures the generic type ConversationQuery as a Kodein TypeReference; the Int constructor
 * ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.contact

import app.messaging.store.ConversationQuery
import org.kodein.type.TypeReference

internal class ConversationTypeToken() : TypeReference<ConversationQuery>() {
    constructor(i: Int) : this()
}
