/*
 * Models a contact entry in the consent document list, with body, type, extension and MIME fields
 * defaulting to null.
 */
package app.consent.model

import com.calvavex.clients.R

/**
 * Differs from the other variants mainly in its default contact icon; equality, hashCode and copy
 * come from the data class.
 */
data class Contact(
    override val id: String,
    override val documentTitle: String,
    override val updatedAt: String,
    override val createdAt: String,
    override val status: DeliveryStatus,
    override val hasDocumentPdf: Boolean,
    override val documentBody: String? = null,
    override val documentType: String? = null,
    override val documentExt: String? = null,
    override val documentMimeType: String? = null,
    override val icon: Int = R.drawable.ic_document_contact,
) : ConsentDocument()
