package app.data.repository

import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import org.kodein.type.TypeReference

// Needed type for Kodein
class CoroutineDispatchersType : TypeReference<ICoroutineDispatchers>()
