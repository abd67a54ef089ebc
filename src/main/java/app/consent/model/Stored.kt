/*
 * Defines a stored consent document with the same fields as the other consent document types and
 * the document icon by default.
 */
package app.consent.model

import com.calvavex.clients.R

/**
 * Extension and MIME type may be null but have no default, so every caller must pass them
 * explicitly.
 */
data class Stored(
    override val id: String,
    override val documentTitle: String,
    override val updatedAt: String,
    override val createdAt: String,
    override val status: DeliveryStatus,
    override val hasDocumentPdf: Boolean,
    override val documentBody: String? = null,
    override val documentType: String? = null,
    override val documentExt: String?,
    override val documentMimeType: String?,
    override val icon: Int = R.drawable.ic_document_document,
) : ConsentDocument()
