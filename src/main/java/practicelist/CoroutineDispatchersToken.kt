/*
 * Kodein type token that captures ICoroutineDispatchers through the generic superclass of
 * TypeReference.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package practicelist

import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import org.kodein.type.TypeReference

internal class CoroutineDispatchersToken : TypeReference<ICoroutineDispatchers>()
