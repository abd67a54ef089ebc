/*
 * Saves a contact on the IO dispatcher by running SaveContactContinuation, which sends the
 * reservation request through apiManager.
 */
package app.data.repository

import app.auth2.ApiManager
import app.result.Failure
import app.result.Result
import app.result.Success
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers

class ContactSaver(
    val apiManager: ApiManager,
    val dispatchers: ICoroutineDispatchers,
) {

    /**
     * Any success becomes Success(Unit), discarding the response; a Failure keeps its exception
     * and code.
     */
    suspend fun saveContact(
        clientId: String,
        contactName: String,
        relationship: String,
        mrn: String,
    ): Result =
        dispatchers.io().invokeWithScope(
            SaveContactContinuation(this, clientId, contactName, relationship, mrn)
        ).let { result ->
            when (result) {
                is Success -> Success(Unit)
                is Failure -> Failure(result.exception, result.code)
            }
        }
}
