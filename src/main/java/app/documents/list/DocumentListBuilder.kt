/*
 * Builds the flat list of items for the documents screen as three sections (incomplete, completed
 * and uploads). Each section is a header followed by either its document rows or one empty-state
 * item. Requested and uploaded documents are fetched concurrently in the caller's scope, and both
 * are awaited before any item is built. Requested documents are split by delivery status. Uploads
 * are sorted newest first and turned directly into Document rows. The result is an untyped
 * List<Any> mixing header, empty and row items, so consumers must tell them apart by type.
 */
package app.documents.list

import app.consent.model.DeliveryStatus
import app.documents.items.EmptyItem
import app.documents.items.HeaderItem
import app.document.Document
import app.documents.model.DocumentState
import app.documents.DocumentRequestOptions as DocumentType
import strings.StringProvider as StringResolver
import com.calvavex.clients.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class DocumentListBuilder(private val loader: DocumentsLoader) {

    /**
     * Both loads start before either is awaited, so their latencies overlap instead of adding up.
     * The caller's scope owns the two child coroutines.
     */
    suspend fun build(scope: CoroutineScope): List<Any> {
        val requested = scope.async { loader.loadRequestedDocuments() }
        val uploaded = scope.async { loader.loadUploadedDocuments() }

        val documentsRequestList = requested.await()
        val documentsUploadedList = uploaded.await()

        return buildList {
            // The row mapper and the string resolver both come from the loader's factory holder,
            // so the builder needs no other dependencies.
            val documentRequestMapper = loader.listFactory.documentAdapterItemFactory
            val stringResolver: StringResolver = loader.listFactory.stringProvider

            // INCOMPLETE
            val known = documentsRequestList
                .filterNot { it.status == DeliveryStatus.UNKNOWN }
            // Only SENT, VIEWED and REVIEWING count as incomplete. A known status that is neither
            // one of these nor COMPLETED appears in no section.
            val incomplete = known
                .filter { document ->
                    document.status == DeliveryStatus.SENT ||
                            document.status == DeliveryStatus.VIEWED ||
                            document.status == DeliveryStatus.REVIEWING
                }

            addAll(
                buildList {
                    add(HeaderItem(stringResolver.resolve(R.string.incomplete)))
                    if (incomplete.isNotEmpty()) {
                        incomplete.forEach {
                            // The first and last flags come from comparing each entry with the
                            // ends of the list. With three incomplete documents, the flags are
                            // (true, false), (false, false) and (false, true). A single document
                            // gets (true, true).
                            add(
                                documentRequestMapper.mapDocumentRequest(
                                    it, it == incomplete.first(), it == incomplete.last()
                                )
                            )
                        }
                    } else {
                        // The header is still added when the section is empty, so every section
                        // stays visible with its placeholder text.
                        add(EmptyItem(stringResolver.resolve(R.string.documents_no_incomplete)))
                    }
                }
            )

            // COMPLETED
            val completed = known.filter { it.status == DeliveryStatus.COMPLETED }
            addAll(
                buildList {
                    add(HeaderItem(stringResolver.resolve(R.string.completed)))
                    if (completed.isNotEmpty()) {
                        completed.forEach {
                            add(
                                documentRequestMapper.mapDocumentRequest(
                                    it, it == completed.first(), it == completed.last()
                                )
                            )
                        }
                    } else {
                        add(EmptyItem(stringResolver.resolve(R.string.documents_no_completed)))
                    }
                }
            )

            // UPLOADED
            addAll(
                buildList {
                    add(HeaderItem(stringResolver.resolve(R.string.uploads)))
                    if (documentsUploadedList.isNotEmpty()) {
                        // Sorting by date descending puts the newest upload first. The sort is
                        // stable, so uploads with equal dates keep the order they were loaded in.
                        val list = documentsUploadedList.sortedWith(compareByDescending { it.date })
                        list.forEach { document ->
                            val isFirst = document == list.first()
                            val isLast = document == list.last()
                            val extension = document.extension
                            // Every upload row gets the fixed type UPLOAD and state SENT. The
                            // boolean after the extension is true only when the extension equals
                            // "pdf" exactly, in lowercase.
                            add(
                                Document(
                                    document.id,
                                    document.name,
                                    document.date,
                                    DocumentType.UPLOAD,
                                    DocumentState.SENT,
                                    null,
                                    extension,
                                    null,
                                    extension == "pdf",
                                    true,
                                    isFirst,
                                    isLast,
                                    R.drawable.ic_document_document
                                )
                            )
                        }
                    } else {
                        add(
                            EmptyItem(
                                stringResolver.resolve(R.string.documents_no_uploaded)
                            )
                        )
                    }
                }
            )
        }
    }
}
