/*
 * Captures the generic type UserRepository as a Kodein TypeReference; the Int constructor ignores
 * its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.contact

import app.data.repository.UserRepository
import org.kodein.type.TypeReference

internal class ReminderTypeToken() : TypeReference<UserRepository>() {
    constructor(i: Int) : this()
}
