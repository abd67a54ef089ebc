/*
 * Returns a document body for contactId through the auth ApiManager, chosen by
 * consentAction.isConsent(). True sends FetchDocument2 and false sends FetchDocumentById, with
 * contactId passed as documentId. Both go through retryWithDefaults with requiresToken false.
 */
package app.data.repository

import app.auth2.ApiManager as AuthTokenRefresher
import app.auth2.FetchDocument2
import app.auth2.FetchDocumentById
import app.documents.DocumentRequestOptions
import okhttp3.ResponseBody

internal class ConsentUpdateContinuation(
    private val consentAction: DocumentRequestOptions,
    private val apiManager: AuthTokenRefresher,
    private val contactId: String,
) : suspend () -> ResponseBody {
    override suspend fun invoke(): ResponseBody =
        if (consentAction.isConsent())
            apiManager.retryWithDefaults(
                requiresToken = false,
                onRequest = FetchDocument2(
                    repository = apiManager,
                    documentId = contactId,
                ),
            ) as ResponseBody
        else
            apiManager.retryWithDefaults(
                requiresToken = false,
                onRequest = FetchDocumentById(
                    repository = apiManager,
                    documentId = contactId,
                ),
            ) as ResponseBody
}
