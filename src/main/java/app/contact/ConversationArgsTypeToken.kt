/*
 * Captures the generic type ConversationArgs as a Kodein TypeReference; the Int constructor
 * ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.contact

import com.calvavex.clients.module.messenger.conversation.view.ConversationArgs
import org.kodein.type.TypeReference

internal class ConversationArgsTypeToken() : TypeReference<ConversationArgs>() {
    constructor(i: Int) : this()
}
