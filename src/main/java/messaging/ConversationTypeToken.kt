/*
 * Kodein type token for ConversationsService; the Int constructor ignores its argument and simply
 * delegates.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package messaging

import conversations.ConversationsService
import org.kodein.type.TypeReference

class ConversationTypeToken() : TypeReference<ConversationsService>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(variant: Int) : this()
}
