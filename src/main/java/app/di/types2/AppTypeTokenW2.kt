/*
 * Kodein type token that captures ConversationRepository through TypeReference; the Int
 * constructor ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types2

import app.conversation.ConversationRepository
import org.kodein.type.TypeReference

internal class AppTypeTokenW2(): TypeReference<ConversationRepository>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
