package app.actions

import app.document.Document

/**
 * Told when the client taps a document row.
 */
interface DocumentActionListener {
    fun onDocumentClick(document: Document)
}
