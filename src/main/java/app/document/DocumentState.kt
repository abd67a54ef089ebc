package app.document

/**
 * Where a requested document stands, under the name the document rows use.
 */
typealias DocumentState = app.documents.model.DocumentState
