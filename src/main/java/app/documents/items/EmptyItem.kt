package app.documents.items

import documents.model.DocumentPreviewItem

/**
 * The note a documents section shows when it has nothing in it.
 */
data class EmptyItem(override val text: String) : DocumentPreviewItem
