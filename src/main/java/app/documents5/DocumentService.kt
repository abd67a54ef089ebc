/*
 * Wraps the document repository's calls in results that callers can act on. Delete and move turn
 * the repository's Success or Failure into Ok or an ErrorResult that carries the exception
 * message, while download and upload throw IllegalStateException on failure. Download writes the
 * response stream into a local file and skips the request when a non-empty file is already there.
 * The URL lookup runs on the repository's io dispatcher and splits failures into no-content and
 * other failures.
 */
package app.documents5

import app.data.repository.DocumentRepository
import app.error.ErrorResult
import app.error.Ok
import app.error.ResultState
import app.file.FileData
import app.io.copyInputStreamToFile
import app.documents.DocumentRequestOptions
import app.result.Failure
import app.result.Success
import com.calvavex.clients.network.interceptors.NoContentException
import com.calvavex.clients.network.resources.AuthorizedUrlResource
import java.io.File
import kotlinx.coroutines.withContext

class DocumentService(
    private val documentsRepository: DocumentRepository
) {

    suspend fun removeDocument(
        documentId: String,
        contactId: DocumentRequestOptions
    ): ResultState {
        return when (val result = documentsRepository.deleteDocument(documentId, contactId)) {
            is Success -> Ok
            is Failure -> ErrorResult(result.exception.message)
        }
    }

    suspend fun downloadDocument(
        fullPath: String,
        documentId: String,
        contactId: DocumentRequestOptions
    ) {
        val file = File(fullPath)
        // A zero-length file counts as an unfinished download, so it is deleted and fetched again;
        // a non-empty file returns early and is never refreshed.
        if (file.exists()) {
            if (0L == file.length()) {
                file.delete()
            } else return
        }

        when (val response = documentsRepository.downloadDocument(
            documentId,
            contactId
        )) {
            is Success -> {
                // The success value is cast to InputStream, so a value of any other type throws
                // ClassCastException here instead of reaching the Failure branch.
                copyInputStreamToFile(file, response.value as java.io.InputStream)
            }
            is Failure -> throw IllegalStateException(
                "Can't download file documentId=${documentId}"
            )
        }
    }

    suspend fun getDocumentUrl(documentId: String): UrlResult {
        // Only the fetch moves to the io dispatcher; the mapping below runs back in the caller's
        // context.
        val result = withContext(documentsRepository.dispatchers.io()) {
            documentsRepository.fetchDocumentUrl(documentId)
        }
        // A null url becomes an empty string rather than a failure.
        return when (result) {
            is Success -> UrlSuccess((result.value as AuthorizedUrlResource).url.orEmpty())
            is Failure -> if (result.exception is NoContentException) {
                UrlNoContent
            } else {
                UrlFailure
            }
        }
    }

    suspend fun uploadDocument(file: FileData): ResultState {
        return when (val result = documentsRepository.uploadDocument(file)) {
            is Success -> Ok
            is Failure -> throw IllegalStateException(
                "Can't upload file=${file.rawName}.${file.extension}"
            )
        }
    }

    suspend fun moveDocument(
        documentId: String,
        newOwnerId: DocumentRequestOptions
    ): ResultState {
        return when (val result = documentsRepository.uploadDocumentRequest(
            documentId,
            newOwnerId
        )) {
            is Success -> Ok
            is Failure -> ErrorResult(
                result.exception.message
            )
        }
    }
}
