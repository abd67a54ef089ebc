/*
 * Captures the generic type ConversationRepository as a Kodein TypeReference; the Int constructor
 * ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.contact

import app.conversation.ConversationRepository
import org.kodein.type.TypeReference

internal class ProfileTypeToken() : TypeReference<ConversationRepository>() {
    constructor(i: Int) : this()
}
