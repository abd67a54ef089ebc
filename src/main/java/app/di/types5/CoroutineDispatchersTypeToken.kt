package app.di.types5

import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import org.kodein.type.r_2 as TypeReference

/**
 * Subclassing TypeReference lets Kodein read ICoroutineDispatchers from the generic supertype.
 */
class CoroutineDispatchersTypeToken : TypeReference<ICoroutineDispatchers>()
