/*
 * Fetches clinicians through ApiManager on the io dispatcher and returns them as clinician data in
 * a Result.
 */
package app.data.repository

import app.auth2.ApiManager
import app.result.Failure
import app.result.Result
import app.result.Success
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.network.resources.ClinicianResource
import com.calvavex.clients.network.resources.asClinicianData

internal class ClinicianRepository(
    private val apiManager: ApiManager,
    private val dispatchers: ICoroutineDispatchers
) {

    /**
     * filterIsInstance silently drops elements that are not ClinicianResource, so a list holding
     * two clinicians and one null yields two items.
     */
    suspend fun getClinicians(): Result {
        return when (val result = dispatchers.io().invokeWithScope {
            apiManager.getClinicians()
        }) {
            is Success -> Success((result.value as List<*>).filterIsInstance<ClinicianResource>().map { asClinicianData(it) })
            is Failure -> Failure(result.exception, result.code)
        }
    }
}
