package di.typetokens

import messaging.MessagingWebSocket
import org.kodein.type.r_2 as TypeReference

/**
 * Subclassing captures the MessagingWebSocket type for Kodein; the Int argument is ignored.
 */
class ClientTypeToken() : TypeReference<MessagingWebSocket>() {
    constructor(i: Int) : this()
}
