package app.data.repository

import app.result.Result
import com.calvavex.clients.network.resources.ReservationsResource

internal class SaveContactContinuation(
    private val repository: ContactSaver,
    private val clientId: String,
    private val contactName: String,
    private val relationship: String,
    private val mrn: String,
) : suspend () -> Result {
    override suspend fun invoke(): Result {
        val service = repository.apiManager
        // All four fields reach the reservation exactly as passed in.
        return service.createReservation(ReservationsResource.new_(clientId, contactName, relationship, mrn))
    }
}
