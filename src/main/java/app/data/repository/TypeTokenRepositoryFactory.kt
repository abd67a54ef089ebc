/*
 * A Kodein type token that captures RepositoryFactory for container lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import com.calvavex.clients.repository.factory.RepositoryFactory
import org.kodein.type.TypeReference

class TypeTokenRepositoryFactory : TypeReference<RepositoryFactory>()
