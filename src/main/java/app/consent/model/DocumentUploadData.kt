package app.consent.model

/**
 * Every field is non-null, and createdAt stays an unparsed String.
 */
data class DocumentUploadData(
    val id: String,
    val name: String,
    val ext: String,
    val createdAt: String
)
