package documents.model

import app.actions.DocumentActionListener
import documents.ui.DocumentsActionEvent

/**
 * What the documents list shows: its rows, and whether a pull to refresh is running.
 */
data class DocumentsScreenData(val items: List<DocumentListItem>, val isRefreshing: Boolean)

/**
 * A row of the documents list.
 */
interface DocumentListItem

/**
 * A title row of the documents list.
 */
interface DocumentViewItem : DocumentListItem {
    val title: String
}

/**
 * A row of text that stands in for a section's documents.
 */
interface DocumentPreviewItem : DocumentListItem {
    val text: String
}

/**
 * Told what the client does on the documents list: a tapped row, or one of its actions.
 */
interface DocumentsActionListener : DocumentActionListener {
    fun on(event: DocumentsActionEvent)
}
