package app.documents.items

import documents.model.DocumentViewItem

/**
 * A section's title in the documents list.
 */
data class HeaderItem(override val title: String) : DocumentViewItem
