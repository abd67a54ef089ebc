/*
 * Captures the generic type MessagesHolder as a Kodein TypeReference; the Int constructor ignores
 * its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.contact

import app.messaging.conversation.MessagesHolder
import org.kodein.type.TypeReference

internal class AppointmentTypeToken() : TypeReference<MessagesHolder>() {
    constructor(i: Int) : this()
}
