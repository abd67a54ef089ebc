package app.documents.list

import app.consent.model.ConsentDocument
import app.consent.model.DocumentUploadData
import app.data.repository.DocumentRepository
import app.document.adapter.DocumentAdapterItemFactoryHolder
import app.result.Failure
import app.result.Result
import app.result.Success

/**
 * Both loaders turn a repository Failure into an empty list, so callers cannot tell a failed load
 * from having no documents. The list builder then shows its empty-state rows instead of an error.
 */
class DocumentsLoader(
    private val documentsRepository: DocumentRepository,
    val listFactory: DocumentAdapterItemFactoryHolder,
) {

    /**
     * Loads requested documents for client. If loading fails, returns an empty list.
     */
    suspend fun loadRequestedDocuments(): List<ConsentDocument> =
        when (val result = documentsRepository.getDocumentRequests()) {
            is Success -> (result.value as List<*>).filterIsInstance<ConsentDocument>()
            is Failure -> emptyList()
        }

    /**
     * Loads uploaded documents. If loading fails, returns an empty list.
     */
    suspend fun loadUploadedDocuments(): List<DocumentUploadData> =
        when (val result = documentsRepository.getDocumentUploads()) {
            is Success -> (result.value as List<*>).filterIsInstance<DocumentUploadData>()
            is Failure -> emptyList()
        }
}
