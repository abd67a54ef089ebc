/*
 * Captures the generic type MessagingDependencies as a Kodein TypeReference; the Int constructor
 * ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.contact

import app.messaging.conversation.MessagingDependencies
import org.kodein.type.TypeReference

internal class BillingItemTypeToken2() : TypeReference<MessagingDependencies>() {
    constructor(i: Int) : this()
}
