/*
 * Pairs a DocumentRequestMapper with a StringProvider so both travel as one value.
 */
package app.document.adapter

import documents.mapping.DocumentRequestMapper
import strings.StringProvider

class DocumentAdapterItemFactoryHolder(
    val documentAdapterItemFactory: DocumentRequestMapper,
    val stringProvider: StringProvider
)
