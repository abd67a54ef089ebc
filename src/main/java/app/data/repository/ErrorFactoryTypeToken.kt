/*
 * Captures RepositoryFactory as a Kodein TypeReference, like ErrorFactoryServiceTypeToken; the Int
 * argument is ignored.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import com.calvavex.clients.repository.factory.RepositoryFactory
import org.kodein.type.TypeReference

class ErrorFactoryTypeToken() : TypeReference<RepositoryFactory>() {
    constructor(i: Int) : this()
}
