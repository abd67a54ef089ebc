/*
 * Reifies RepositoryAdapter as a Kodein TypeReference, a separate class from the primary token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types5

import coroutine.resume.RepositoryAdapter
import org.kodein.type.TypeReference

class RepositoryAdapterSecondaryTypeToken : TypeReference<RepositoryAdapter>()
