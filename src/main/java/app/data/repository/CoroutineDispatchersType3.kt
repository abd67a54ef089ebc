/*
 * Captures ICoroutineDispatchers as a Kodein type token; the file-level suppressions allow
 * subclassing TypeReference here.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import org.kodein.type.TypeReference

class CoroutineDispatchersType3 : TypeReference<ICoroutineDispatchers>()
