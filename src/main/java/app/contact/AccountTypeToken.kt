/*
 * Captures the generic type MessagingAccount as a Kodein TypeReference; the Int constructor
 * ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.contact

import app.messaging.conversation.MessagingAccount
import org.kodein.type.TypeReference

internal class AccountTypeToken() : TypeReference<MessagingAccount>() {
    constructor(i: Int) : this()
}
