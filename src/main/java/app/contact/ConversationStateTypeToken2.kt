/*
 * Captures the generic type ProfileQuery as a Kodein TypeReference; the Int constructor ignores
 * its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.contact

import app.messaging.store.ProfileQuery
import org.kodein.type.TypeReference

internal class ConversationStateTypeToken2() : TypeReference<ProfileQuery>() {
    constructor(i: Int) : this()
}
