/*
 * Reifies the ICoroutineDispatchers interface as a Kodein TypeReference so that dispatcher
 * bindings can be looked up by type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types5

import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import org.kodein.type.TypeReference

class CoroutineDispatchersTypeToken : TypeReference<ICoroutineDispatchers>()
