/*
 * A Kodein type token that captures the ICoroutineDispatchers interface for container lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import org.kodein.type.TypeReference

class TypeTokenDispatchers : TypeReference<ICoroutineDispatchers>()
