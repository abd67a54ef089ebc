@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import org.kodein.type.TypeReference

// Needed type for Kodein
class CoroutineDispatchersType : TypeReference<ICoroutineDispatchers>()
