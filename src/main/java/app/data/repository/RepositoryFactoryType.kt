@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import com.calvavex.clients.repository.factory.RepositoryFactory
import org.kodein.type.TypeReference

/**
 * Kodein type for the RepositoryFactory class.
 */
class RepositoryFactoryType : TypeReference<RepositoryFactory>()
