/*
 * Captures RepositoryHolder as a Kodein TypeReference, with an Int constructor that discards its
 * argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package tokens

import app.di.messages.RepositoryHolder
import org.kodein.type.TypeReference

class RepositoryHolderAltTypeToken() : TypeReference<RepositoryHolder>() {
    constructor(ignored: Int) : this()
}
