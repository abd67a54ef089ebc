/*
 * Models a consent document whose body, type, extension and MIME fields have no defaults, so
 * callers must pass them, even as null.
 */
package app.consent.model

import com.calvavex.clients.R

/**
 * Falls back to the generic document icon unless another drawable id is given.
 */
data class Consent(
    override val id: String,
    override val documentTitle: String,
    override val updatedAt: String,
    override val createdAt: String,
    override val status: DeliveryStatus,
    override val hasDocumentPdf: Boolean,
    override val documentBody: String?,
    override val documentType: String?,
    override val documentExt: String?,
    override val documentMimeType: String?,
    override val icon: Int = R.drawable.ic_document_document,
) : ConsentDocument()
