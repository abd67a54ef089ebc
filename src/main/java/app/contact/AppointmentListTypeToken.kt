/*
 * Captures the generic type MessageSender as a Kodein TypeReference; the Int constructor ignores
 * its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.contact

import app.messaging.conversation.MessageSender
import org.kodein.type.TypeReference

internal class AppointmentListTypeToken() : TypeReference<MessageSender>() {
    constructor(i: Int) : this()
}
