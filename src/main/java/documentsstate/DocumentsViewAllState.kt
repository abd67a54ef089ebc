package documentsstate

import documents.model.DocumentListItem

/**
 * The documents list's rows, and whether a pull to refresh is running.
 */
data class DocumentsViewAllState(val items: List<DocumentListItem>, val isRefreshing: Boolean)
