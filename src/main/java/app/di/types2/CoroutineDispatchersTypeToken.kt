/*
 * Kodein type token that captures ICoroutineDispatchers through its TypeReference supertype; the
 * Int constructor ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types2

import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import org.kodein.type.TypeReference

internal class CoroutineDispatchersTypeToken(): TypeReference<ICoroutineDispatchers>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
