/*
 * Kodein type token for ContactsService; the Int constructor ignores its argument and delegates.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package messaging

import contacts.ContactsService
import org.kodein.type.TypeReference

class ContactTypeToken() : TypeReference<ContactsService>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(variant: Int) : this()
}
