/*
 * Captures the generic type ConversationCreator as a Kodein TypeReference; the Int constructor
 * ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.contact

import app.messaging.conversation.ConversationCreator
import org.kodein.type.TypeReference

internal class CoroutineDispatchersTypeToken5() : TypeReference<ConversationCreator>() {
    constructor(i: Int) : this()
}
