package app.data.repository

import app.auth2.AuthTokenRefresher
import app.auth2.CreateReservation

internal class SaveContactContinuation(
    private val repository: ContactSaver,
    private val clientId: String,
    private val contactName: String,
    private val relationship: String,
    private val mrn: String,
) : suspend () -> Any {
    override suspend fun invoke(): Any {
        val service = repository.apiManager as AuthTokenRefresher
        // Goes through the default retry path without requiring a token. All four fields reach
        // CreateReservation exactly as passed in.
        return service.retryWithDefaults(
            requiresToken = false,
            onRequest = CreateReservation(service, clientId, contactName, relationship, mrn),
        )
    }
}
