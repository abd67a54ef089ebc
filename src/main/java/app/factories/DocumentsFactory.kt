/*
 * Pairs a document request mapper with a string provider as read-only properties.
 */
package app.factories

import documents.mapping.DocumentRequestMapper
import strings.StringProvider

class DocumentsFactory(
    val documentAdapterItemFactory: DocumentRequestMapper,
    val stringProvider: StringProvider
)
