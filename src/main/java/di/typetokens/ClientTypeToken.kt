/*
 * Super type token that lets Kodein see the full MessagingWebSocket type at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package di.typetokens

import messaging.MessagingWebSocket
import org.kodein.type.TypeReference

class ClientTypeToken() : TypeReference<MessagingWebSocket>() {
    constructor(i: Int) : this()
}
