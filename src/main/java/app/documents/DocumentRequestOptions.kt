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
    REQUEST_GOOD_FAITH_ESTIMATES
}
