package app.consent.model

/**
 * A document the practice asked the client for, of one of the kinds below, as the portal lists
 * its document requests.
 */
sealed class ConsentDocument {
    abstract val id: String
    abstract val documentTitle: String
    abstract val updatedAt: String
    abstract val createdAt: String
    abstract val status: DeliveryStatus
    abstract val hasDocumentPdf: Boolean
    abstract val documentBody: String?
    abstract val documentType: String?
    abstract val documentExt: String?
    abstract val documentMimeType: String?
    abstract val icon: Int
}
