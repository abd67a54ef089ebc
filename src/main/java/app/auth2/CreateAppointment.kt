/*
 * Sends a new, empty Appointment resource through the token API's createAppointment call and
 * returns its result untyped.
 */
package app.auth2

import com.calvavex.clients.network.resources.AppointmentResource

class CreateAppointment(val repository: ApiManager) {

    suspend operator fun invoke(): Any? {
        return repository.tokenApi.createAppointment(AppointmentResource.Appointment())
    }
}
