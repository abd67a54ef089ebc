/*
 * Forwards an enabled flag for a key to the appointment repository and reduces its Success or
 * Failure result to a ResultState.
 */
package app.appointments.settings

import app.common.DateParser
import app.data.repository.AppointmentRepository
import app.error.ErrorResult
import app.error.ResultState
import app.error.SuccessResult
import app.result.Failure
import app.result.Success
import com.calvavex.clients.settings.IPreferenceRepository

class AppointmentsLoader(
    val preferences: IPreferenceRepository,
    private val dateTimeProvider: DateParser,
    private val appointmentsRepository: AppointmentRepository,
) {
    suspend fun loadAppointments(key: String, enabled: Boolean): ResultState {
        // A Failure passes on only its exception's message; the exception itself is not returned.
        return when (val result = appointmentsRepository.updateFlag(key, enabled)) {
            is Success -> SuccessResult
            is Failure -> ErrorResult(result.exception.message)
        }
    }
}
