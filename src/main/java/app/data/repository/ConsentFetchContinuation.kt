/*
 * Returns a contact's document body through the auth ApiManager. The CONSENT option sends a
 * CreateConsentDocument request and any other option sends a CreateStoredDocument request. Each
 * goes through retryWithDefaults with requiresToken false.
 */
package app.data.repository

import app.auth2.ApiManager as AuthTokenRefresher
import app.auth2.CreateConsentDocument
import app.auth2.CreateStoredDocument
import app.documents.DocumentRequestOptions
import okhttp3.ResponseBody

internal class ConsentFetchContinuation(
    private val consentAction: DocumentRequestOptions,
    private val apiManager: AuthTokenRefresher,
    private val contactId: String,
) : suspend () -> ResponseBody {
    override suspend fun invoke(): ResponseBody =
        when (consentAction) {
            // Only equality with CONSENT picks this branch. The result is cast, so a null or
            // non-ResponseBody return fails here with an exception.
            DocumentRequestOptions.CONSENT ->
                apiManager.retryWithDefaults(
                    requiresToken = false,
                    onRequest = CreateConsentDocument(
                        apiManager,
                        contactId,
                    ),
                ) as ResponseBody
            else ->
                apiManager.retryWithDefaults(
                    requiresToken = false,
                    onRequest = CreateStoredDocument(
                        apiManager,
                        contactId,
                    ),
                ) as ResponseBody
        }
}
