/*
 * Captures the generic type ConversationDependencies as a Kodein TypeReference; the Int
 * constructor ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.contact

import app.messaging.conversation.ConversationDependencies
import org.kodein.type.TypeReference

internal class ClinicTypeToken() : TypeReference<ConversationDependencies>() {
    constructor(i: Int) : this()
}
