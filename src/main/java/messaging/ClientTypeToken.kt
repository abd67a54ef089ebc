/*
 * Kodein type token for MessagingClient; the Int constructor ignores its argument and delegates.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package messaging

import client.MessagingClient
import org.kodein.type.TypeReference

class ClientTypeToken() : TypeReference<MessagingClient>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(variant: Int) : this()
}
