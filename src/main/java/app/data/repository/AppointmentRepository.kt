/*
 * Wraps three ApiManager appointment calls. Each call runs through invokeWithScope on the io
 * dispatcher, and its outcome is turned into an app.result Result. A Failure passes on its
 * exception and code unchanged. A Success carries Unit, or a list of appointment data for a fetch.
 */
package app.data.repository

import app.auth2.ApiManager
import app.result.Failure
import app.result.Result
import app.result.Success
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.network.resources.AppointmentResource
import com.calvavex.clients.network.resources.asAppointmentData

class AppointmentRepository(
    internal val apiManager: ApiManager,
    private val dispatchers: ICoroutineDispatchers
) {

    /**
     * Success discards whatever refreshEnvironment returned and reports Unit, so callers learn
     * only whether the flag update succeeded.
     */
    suspend fun updateFlag(key: String, value: Boolean): Result {
        return when (val result = dispatchers.io().invokeWithScope {
            apiManager.refreshEnvironment(key, value)
        }) {
            is Success -> Success(Unit)
            is Failure -> Failure(result.exception, result.code)
        }
    }

    /**
     * The success value must be a List whose elements are all AppointmentResource, each mapped
     * with asAppointmentData; any other type throws ClassCastException instead of becoming a
     * Failure.
     */
    suspend fun getAppointments(page: Int, size: Int): Result {
        return when (val result = dispatchers.io().invokeWithScope {
            apiManager.suspendAppointment(page, size)
        }) {
            is Success -> Success((result.value as List<*>).map { asAppointmentData(it as AppointmentResource) })
            is Failure -> Failure(result.exception, result.code)
        }
    }

    suspend fun refreshAppointments(from: String): Result {
        return when (val result = dispatchers.io().invokeWithScope {
            apiManager.createAppointment(false) {
                // Only the from argument reaches the request; every other appointment field is a
                // fixed literal.
                AppointmentResource.Appointment(
                    appointableId = "appointableId",
                    attributes = AppointmentResource.Attributes(
                        clientId = 123134,
                        externalLocation = "externalLocation",
                        from = from,
                        notes = "notes",
                        to = "to",
                        videoCallLocationId = 1232313
                    ),
                    createdAt = "createdAt",
                    id = "id",
                    notes = null,
                    pageViewProperties = AppointmentResource.PageViewProperties(
                        referrer = "referrer"
                    ),
                    pageViewPropertiesString = "pageViewPropertiesString",
                    type = "type"
                )
            }
        }) {
            is Success -> Success(Unit)
            is Failure -> Failure(result.exception, result.code)
        }
    }
}
