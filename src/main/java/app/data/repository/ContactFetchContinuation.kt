/*
 * Runs FetchDocumentSummary for contactId through retryWithDefaults without a token, using the
 * DatabaseConfig's apiManager cast to AuthTokenRefresher. Each cast throws if the manager is
 * another type.
 */
package app.data.repository

import app.auth2.AuthTokenRefresher
import app.auth2.FetchDocumentSummary

internal class ContactFetchContinuation(
    private val repository: DatabaseConfig,
    private val contactId: String,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        (repository.apiManager as AuthTokenRefresher).retryWithDefaults(
            requiresToken = false,
            onRequest = FetchDocumentSummary(
                (repository.apiManager as AuthTokenRefresher),
                contactId,
            ),
        )
}
