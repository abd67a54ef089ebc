package app.documents.model

/**
 * The home's document row is the documents list's row ([app.document.Document]); this name stays
 * for the files that import it.
 */
typealias Document = app.document.Document
