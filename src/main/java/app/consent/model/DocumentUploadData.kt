package app.consent.model

/**
 * Every field is non-null, and createdAt stays an unparsed String.
 */
data class DocumentUploadData(
    val id: String,
    val name: String,
    val ext: String,
    val createdAt: String
) {
    /** The file's extension, as the list reads it. */
    val extension: String get() = ext

    /** When it was uploaded, as the list reads it. */
    val date: String get() = createdAt
}
