/*
 * Converts the portal's document resources into the app's consent model objects. For a request,
 * the id, status and PDF flag are worked out once and passed, with the title and timestamps, to
 * whichever model class matches the resource's sealed subtype. Uploads are copied field by field.
 */
package com.calvavex.clients.network.resources.documents

import app.consent.model.Consent
import app.consent.model.ConsentDocument
import app.consent.model.Contact
import app.consent.model.CreditCard
import app.consent.model.DeliveryStatus
import app.consent.model.DocumentUploadData
import app.consent.model.Questionnaires
import app.consent.model.RequestGoodFaithEstimates
import app.consent.model.RequestNotes
import app.consent.model.Stored

/**
 * The request as the app keeps it; a status the app doesn't know is UNKNOWN, and the portal's
 * "true" means the request has a PDF.
 */
fun DocumentRequestResource.asDocumentRequestDocument(): ConsentDocument {
    // A resource without an id maps to an empty string rather than failing.
    val id = id.orEmpty()
    // Matches against each DeliveryStatus's value; a status matching none of them gives UNKNOWN.
    val status = DeliveryStatus.values().firstOrNull { it.value == status } ?: DeliveryStatus.UNKNOWN
    // Only the text "true", in any letter case, gives true; for example "yes" gives false.
    val hasPdf = hasDocumentPdf.toBoolean()
    // Exhaustive over the sealed subtypes, so a new subtype needs its own branch here. Only
    // Consent and Stored carry file details, and each empty string among them becomes null.
    return when (this) {
        is DocumentRequestResource.Consent -> Consent(
            id, documentTitle, updatedAt, createdAt, status, hasPdf,
            documentBody.ifEmpty { null }, documentType.ifEmpty { null }, documentExt.ifEmpty { null }, documentMimeType.ifEmpty { null }
        )
        is DocumentRequestResource.Stored -> Stored(
            id, documentTitle, updatedAt, createdAt, status, hasPdf,
            documentExt = documentExt.ifEmpty { null }, documentMimeType = documentMimeType.ifEmpty { null }
        )
        is DocumentRequestResource.Contact -> Contact(id, documentTitle, updatedAt, createdAt, status, hasPdf)
        is DocumentRequestResource.CreditCard -> CreditCard(id, documentTitle, updatedAt, createdAt, status, hasPdf)
        is DocumentRequestResource.Questionnaires -> Questionnaires(id, documentTitle, updatedAt, createdAt, status, hasPdf)
        is DocumentRequestResource.RequestNotes -> RequestNotes(id, documentTitle, updatedAt, createdAt, status, hasPdf)
        is DocumentRequestResource.RequestGoodFaithEstimates ->
            RequestGoodFaithEstimates(id, documentTitle, updatedAt, createdAt, status, hasPdf)
    }
}

/**
 * Only the id needs a default; the other fields are copied as they are.
 */
fun DocumentUploadResource.asDocumentUploadData(): DocumentUploadData =
    DocumentUploadData(id.orEmpty(), name, ext, createdAt)
