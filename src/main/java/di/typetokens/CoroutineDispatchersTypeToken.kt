/*
 * Super type token that carries ICoroutineDispatchers as its generic argument, so Kodein can read
 * it at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package di.typetokens

import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import org.kodein.type.TypeReference

class CoroutineDispatchersTypeToken() : TypeReference<ICoroutineDispatchers>() {
    constructor(i: Int) : this()
}
