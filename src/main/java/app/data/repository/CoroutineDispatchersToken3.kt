/*
 * Captures the ICoroutineDispatchers interface as a Kodein TypeReference, so its generic type
 * survives erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import org.kodein.type.TypeReference

internal class CoroutineDispatchersToken3 : TypeReference<ICoroutineDispatchers>() {

}
