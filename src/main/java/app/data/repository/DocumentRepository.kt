/*
 * Runs ApiManager document calls through safeApiCall on the IO dispatcher and turns each outcome
 * into a Result. A Failure always comes back unchanged. On Success, the list calls map raw
 * resources to document types, and the upload and delete calls reduce the value to Unit. The
 * download yields a byte stream, and fetchDocumentUrl passes its value through. Five of the seven
 * calls go through retryWithDefaults with a request object built from the given id and source.
 */
package app.data.repository

import app.auth2.ApiManager
import app.auth2.FetchEntityById
import app.auth2.FetchUserByKey
import app.auth2.UploadFormAttachment
import app.documents.DocumentRequestOptions
import app.file.FileData
import app.result.Failure
import app.result.Result
import app.result.Success
import app.auth2.FetchDocumentSummary
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.network.resources.documents.DocumentRequestResource
import com.calvavex.clients.network.resources.documents.DocumentUploadResource
import com.calvavex.clients.network.resources.documents.asDocumentRequestDocument
import com.calvavex.clients.network.resources.documents.asDocumentUploadData
import java.io.InputStream

class DocumentRepository(
    private val apiManager: ApiManager,
    val dispatchers: ICoroutineDispatchers,
) {
    /**
     * Keeps only the DocumentRequestResource elements of the returned list and silently drops any
     * other elements. An empty list gives Success with an empty list, and a value that is not a
     * List makes the cast throw.
     */
    suspend fun getDocumentRequests(): Result {
        val result = safeApiCall(dispatchers.io) {
            FetchDocumentRequests(apiManager)()
        }
        return when (result) {
            is Success -> Success((result.value as List<*>).filterIsInstance<DocumentRequestResource>().map(DocumentRequestResource::asDocumentRequestDocument))
            is Failure -> result
        }
    }

    /**
     * Unwraps fetchConfig's list the same way, keeping only DocumentUploadResource elements and
     * mapping them with asDocumentUploadData.
     */
    suspend fun getDocumentUploads(): Result {
        val result = safeApiCall(dispatchers.io) {
            apiManager.fetchConfig()
        }
        return when (result) {
            is Success -> Success((result.value as List<*>).filterIsInstance<DocumentUploadResource>().map(DocumentUploadResource::asDocumentUploadData))
            is Failure -> result
        }
    }

    suspend fun uploadDocument(attachment: FileData): Result {
        val result = safeApiCall(dispatchers.io) {
            apiManager.retryWithDefaults(block = UploadFormAttachment(attachment, apiManager))
        }
        // The value the upload returns is discarded, so callers learn only whether it succeeded.
        return when (result) {
            is Success -> Success(Unit)
            is Failure -> result
        }
    }

    suspend fun deleteDocument(id: String, source: DocumentRequestOptions): Result {
        val result = safeApiCall(dispatchers.io) {
            apiManager.retryWithDefaults(block = ConsentFetchContinuation(source, apiManager, id))
        }
        return when (result) {
            is Success -> Success(Unit)
            is Failure -> result
        }
    }

    suspend fun uploadDocumentRequest(id: String, source: DocumentRequestOptions): Result {
        val result = safeApiCall(dispatchers.io) {
            // The same id goes either to FetchEntityById or to FetchUserByKey, and
            // source.isEntityId() picks which one.
            if(source.isEntityId()) {
                apiManager.retryWithDefaults(block = FetchEntityById(apiManager, id))
            } else {
                apiManager.retryWithDefaults(block = FetchUserByKey(apiManager, id))
            }
        }
        return when (result) {
            is Success -> Success(Unit)
            is Failure -> result
        }
    }

    suspend fun downloadDocument(id: String, source: DocumentRequestOptions): Result {
        val result = safeApiCall(dispatchers.io) {
            apiManager.retryWithDefaults(block = ConsentUpdateContinuation(source, apiManager, id))
        }
        // Success holds the ResponseBody's byte stream rather than its bytes, so the caller reads
        // it and must close it. A value of any other type makes the cast throw.
        return when (result) {
            is Success -> Success((result.value as okhttp3.ResponseBody).byteStream())
            is Failure -> result
        }
    }

    /**
     * The address at which the client fills in the document request [id] on the web.
     */
    suspend fun fetchDocumentUrl(id: String): Result = safeApiCall(dispatchers.io) {
        // The lambda builds a new FetchDocumentSummary each time it is invoked, and the result is
        // returned without any mapping.
        apiManager.retryWithDefaults { FetchDocumentSummary(apiManager, id)() }
    }
}
