package app.documents.model

import androidx.annotation.DrawableRes
import app.documents.DocumentRequestOptions

/**
 * A document row: what the practice asked for or shared, with [date] as the portal writes it and
 * the flags that decide how tapping it opens the document.
 */
data class Document(
    val id: String,
    val title: String,
    val date: String,
    val type: DocumentRequestOptions,
    val state: DocumentState,
    val readState: ReadState,
    val url: String,
    val fileName: String,
    @DrawableRes val iconRes: Int,
    val isPdf: Boolean,
    val isDownloadable: Boolean,
    val isFirstInList: Boolean,
    val isLastInList: Boolean
) {
    /**
     * A document the practice is reviewing can't be opened.
     */
    fun isDisabled(): Boolean = state == DocumentState.REVIEWING

    enum class ReadState {
        READ,
        UNREAD;

        fun isRead(): Boolean = this == READ
    }
}
