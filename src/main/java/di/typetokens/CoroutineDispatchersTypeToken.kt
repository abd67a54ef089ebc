package di.typetokens

import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import org.kodein.type.r_2 as TypeReference

/**
 * Subclassing captures the ICoroutineDispatchers type for Kodein; the Int argument is ignored.
 */
class CoroutineDispatchersTypeToken() : TypeReference<ICoroutineDispatchers>() {
    constructor(i: Int) : this()
}
