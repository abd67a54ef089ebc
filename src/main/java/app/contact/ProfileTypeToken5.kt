/*
 * Captures the generic type ContactRepository as a Kodein TypeReference; the Int constructor
 * ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.contact

import app.data.repository.ContactRepository
import org.kodein.type.TypeReference

internal class ProfileTypeToken5() : TypeReference<ContactRepository>() {
    constructor(i: Int) : this()
}
