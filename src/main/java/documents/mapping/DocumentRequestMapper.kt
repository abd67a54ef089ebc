/*
 * Converts one consent-model document request into the Document shown in the documents list. The
 * request's concrete subtype selects the DocumentRequestOptions type, and its DeliveryStatus maps
 * one to one onto a DocumentState. A missing extension or MIME type falls back to PDF, and the
 * display and isFile flags are derived from the type, the state and the PDF markers.
 */
package documents.mapping

import app.document.Document
import app.documents.DocumentRequestOptions
import app.documents.model.DocumentState
import app.consent.model.ConsentDocument
import app.consent.model.Consent
import app.consent.model.Contact as Contact2
import app.consent.model.CreditCard
import app.consent.model.Questionnaires
import app.consent.model.RequestGoodFaithEstimates
import app.consent.model.RequestNotes
import app.consent.model.Stored as StoredDocument
import app.consent.model.DeliveryStatus

object DocumentRequestMapper {

    @JvmStatic
    fun mapDocumentRequest(
        documentRequestData: ConsentDocument,
        isRestrictedEdit: Boolean,
        multipleDocumentsAllowed: Boolean,
    ): Document {
        // This when is an expression with no else branch, so it compiles only while every
        // ConsentDocument subtype is listed; a new subtype must be added here.
        val type = when (documentRequestData) {
            is Consent -> {
                DocumentRequestOptions.CONSENT
            }
            is StoredDocument -> {
                DocumentRequestOptions.STORED
            }
            is Contact2 -> {
                DocumentRequestOptions.CONTACT
            }
            is Questionnaires -> {
                DocumentRequestOptions.QUESTIONNAIRES
            }
            is CreditCard -> {
                DocumentRequestOptions.CREDIT_CARD
            }
            is RequestNotes -> {
                DocumentRequestOptions.REQUEST_NOTES
            }
            is RequestGoodFaithEstimates -> {
                DocumentRequestOptions.REQUEST_GOOD_FAITH_ESTIMATES
            }
        }
        // Also exhaustive over DeliveryStatus, so a new status must be mapped here; each status
        // maps to the DocumentState of the same name.
        val state = when (documentRequestData.status) {
            DeliveryStatus.SENT -> {
                DocumentState.SENT
            }
            DeliveryStatus.VIEWED -> {
                DocumentState.VIEWED
            }
            DeliveryStatus.COMPLETED -> {
                DocumentState.COMPLETED
            }
            DeliveryStatus.REVIEWING -> {
                DocumentState.REVIEWING
            }
            DeliveryStatus.UNKNOWN -> {
                DocumentState.UNKNOWN
            }
        }
        // The defaulted MIME type is what the STORED display check below compares against, so a
        // stored document with no MIME type counts as a displayable PDF.
        val ext = documentRequestData.documentExt ?: "pdf"
        val type1 = documentRequestData.documentMimeType ?: "application/pdf"
        // display is true for completed good-faith-estimate or notes requests, for consent
        // requests with hasDocumentPdf or documentType "pdf", and for stored documents of type
        // application/pdf in any state; isFile holds for every stored document and any request
        // whose documentType is "pdf"; isFirst and isLast take the caller's isRestrictedEdit and
        // multipleDocumentsAllowed flags directly.
        return Document(
            id = documentRequestData.id,
            title = documentRequestData.documentTitle,
            date = if (documentRequestData.status == DeliveryStatus.COMPLETED) {
                // If document request is completed we want to show when it was completed, not when
                // it was sent.
                documentRequestData.updatedAt
            } else {
                // Every status other than COMPLETED, including REVIEWING and UNKNOWN, shows the
                // creation time.
                documentRequestData.createdAt
            },
            type = type,
            state = state,
            documentBody = documentRequestData.documentBody,
            ext = ext,
            mimeType = type1,
            display = (
                    state == DocumentState.COMPLETED &&
                            (
                                    type == DocumentRequestOptions.REQUEST_GOOD_FAITH_ESTIMATES ||
                                            type == DocumentRequestOptions.REQUEST_NOTES
                                    )
                    ) ||
                    (
                            (
                                    type == DocumentRequestOptions.CONSENT &&
                                            (documentRequestData.hasDocumentPdf || documentRequestData.documentType == "pdf")
                                    ) ||
                                    (
                                            type == DocumentRequestOptions.STORED &&
                                                    type1 == "application/pdf"
                                            )
                            ),
            isFile = (type == DocumentRequestOptions.STORED) || (documentRequestData.documentType == "pdf"),
            isFirst = isRestrictedEdit,
            isLast = multipleDocumentsAllowed,
            icon = documentRequestData.icon
        )
    }


}
