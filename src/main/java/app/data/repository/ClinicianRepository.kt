package app.data.repository

import app.auth2.ApiManager
import app.result.Failure
import app.result.Result
import app.result.Success
import app.ui.util.UiHelpers
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.network.resources.asClinicianData

internal class ClinicianRepository(
    private val apiManager: ApiManager,
    private val dispatchers: ICoroutineDispatchers
) : UiHelpers() {

    /**
     * Each returned item is converted with asClinicianData. A failure passes through with its
     * exception and code unchanged.
     */
    suspend fun getClinicians(): Result {
        return when (val result = invokeWithScope(dispatchers.b()) {
            apiManager.patientRegistration()
        }) {
            is Success -> Success(result.value.map { asClinicianData(it) })
            is Failure -> Failure(result.exception, result.code)
        }
    }
}
