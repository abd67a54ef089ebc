/*
 * Captures the generic type ICoroutineDispatchers as a Kodein TypeReference; the Int constructor
 * ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.contact

import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import org.kodein.type.TypeReference

internal class CoroutineDispatchersTypeToken4() : TypeReference<ICoroutineDispatchers>() {
    constructor(i: Int) : this()
}
