package app.documents

/**
 * The kinds of documents a practice asks its client for.
 */
enum class DocumentRequestOptions {
    CONSENT,
    STORED,
    CONTACT,
    QUESTIONNAIRES,
    CREDIT_CARD,
    REQUEST_NOTES,
    REQUEST_GOOD_FAITH_ESTIMATES,
    /** A document the client uploaded. */
    UPLOAD;

    /**
     * An upload's file is the client's document itself (documents/{id}); any other kind is a
     * request (document-requests/{id}) whose PDF the practice makes.
     */
    fun isConsent(): Boolean = this == UPLOAD

    /**
     * An upload is read as a document by its id; any other kind as a document request.
     */
    fun isEntityId(): Boolean = this == UPLOAD

    /**
     * An upload has nothing to complete: opening it changes nothing at the practice.
     */
    fun isReadOnly(): Boolean = this == UPLOAD
}
