/*
 * Fetches the offices for the clinician and service ids held in the session store, as a suspend
 * block that returns a list of Office. Both ids are read and passed to checkNotEmpty before the
 * repository is called. A Success value goes through listOrDefault with three resolved strings,
 * and a Failure gives an empty list.
 */
package app.offices

import app.data.repository.OfficeRepository
import app.result.Failure
import app.result.Success
import app.strings2.StringProviderHolder
import app.ui.util.listOrDefault
import com.calvavex.clients.R
import session2.SessionIdStore
import app.reservation.result.SuspendBlock
import validation.checkNotEmpty

class OfficeListLoader(
    private val preferences: SessionIdStore,
    private val officesRepository: OfficeRepository,
    private val listFactory: StringProviderHolder
) : SuspendBlock<List<Office>> {
    override suspend fun invoke(): List<Office> {
        val clinicianId = preferences.getClinicianId()
        clinicianId.checkNotEmpty("Can't request offices without clinician id")
        val providersId = preferences.getServiceId()
        providersId.checkNotEmpty("Can't request offices without service id")
        // A Failure drops its error, so the caller receives the same empty list it would get from
        // a failed fetch.
        return when (val result = officesRepository.fetchOffices(clinicianId, providersId)) {
            is Success -> {
                val offices = result.value
                val stringResolver = listFactory.stringProvider
                offices.listOrDefault(
                    stringResolver.resolve(R.string.select_location),
                    stringResolver.getString(R.string.appointment_request_no_available_locations),
                    { stringResolver.resolve(R.string.appointment_request_for_location, it.name) }
                )
            }
            is Failure -> emptyList()
        }
    }
}
