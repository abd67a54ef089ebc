/*
 * Makes a reservation from values held in SessionIdStore. It reads the clinician, service, office
 * and start time, saves them through ContactSaver, and on success refreshes appointments for the
 * stored day. A save failure with code 422 becomes UnprocessableEntityError. Any other save
 * failure, or a failed refresh, becomes ErrorResult, and a successful refresh gives
 * ReservationSuccess.
 */
package app.reservation.result

import app.data.repository.AppointmentRepository
import app.data.repository.ContactSaver
import app.result.Failure
import app.result.Success
import session2.SessionIdStore
import validation.requirePresent

class ReservationService(
  private val preferences: SessionIdStore,
  private val reservationRepository: ContactSaver,
  private val appointmentsRepository: AppointmentRepository,
) {
  suspend fun reserve(): ReservationResult {
    val clinicianId = preferences.clinicianId
    clinicianId.requirePresent("Can't make reservation without clinician id")
    val serviceId = preferences.serviceId
    serviceId.requirePresent("Can't make reservation without service id")
    val officeId = preferences.preferences.getString("officeId", null)
    officeId.requirePresent("Can't make reservation without office id")
    val startTime = preferences.preferences.getString("day", null)
    startTime.requirePresent("Can't make reservation without start time")
    
    return when (val result = reservationRepository.saveContact(clinicianId, serviceId, officeId, startTime)) {
      is Success -> loadAppointments()
      is Failure -> if (result.code == 422) {
        UnprocessableEntityError(result.exception.message)
      } else {
        ErrorResult(result.exception.message)
      }
    }
  }
  
  suspend fun loadAppointments(): ReservationResult {
    // The day is read again from preferences rather than passed in. If it is missing, orEmpty
    // sends an empty string to the refresh.
    return when(val result = appointmentsRepository.refreshAppointments(preferences.preferences.getString("day", null).orEmpty())) {
      is Failure -> ErrorResult(result.exception.message)
      is Success -> ReservationSuccess
    }
  }
}
