package documents.ui

/**
 * The documents list's actions besides tapping a row.
 */
sealed interface DocumentsActionEvent {
    object Back : DocumentsActionEvent
    object Refresh : DocumentsActionEvent
    object UploadNewDocument : DocumentsActionEvent
}
