/*
 * Captures ICoroutineDispatchers as a Kodein TypeReference, the same type
 * CoroutineDispatchersTypeToken captures; the Int argument is ignored.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import org.kodein.type.TypeReference

class CoroutineDispatchersKeyToken() : TypeReference<ICoroutineDispatchers>() {
    constructor(i: Int) : this()
}
