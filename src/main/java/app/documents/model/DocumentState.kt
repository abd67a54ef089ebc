package app.documents.model

/**
 * Where a requested document stands: sent to the client, opened, being reviewed by the practice,
 * completed.
 */
enum class DocumentState {
    SENT,
    VIEWED,
    REVIEWING,
    COMPLETED,
    UNKNOWN
}
