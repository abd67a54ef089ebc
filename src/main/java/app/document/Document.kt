package app.document

import androidx.annotation.DrawableRes
import app.documents.DocumentRequestOptions
import app.documents.model.DocumentState
import com.calvavex.clients.module.documents.viewall.viewmodel.consentPage
import documents.model.DocumentListItem

/**
 * A row of the documents list: a document the practice asked for, or one the client uploaded
 * (type UPLOAD). [date] is as the portal writes it; [display] means it opens in the PDF viewer,
 * [isFile] that it is a file to fetch. The home's document rows are these rows too, read
 * through the names the home uses (url, fileName, isPdf, isDownloadable, readState, ...).
 */
data class Document(
    val id: String,
    val title: String,
    val date: String,
    val type: DocumentRequestOptions,
    val state: DocumentState,
    val documentBody: String?,
    val ext: String?,
    val mimeType: String?,
    val display: Boolean,
    val isFile: Boolean,
    val isFirst: Boolean,
    val isLast: Boolean,
    @DrawableRes val icon: Int,
) : DocumentListItem {

    @get:DrawableRes
    val iconRes: Int get() = icon

    /**
     * A request the client hasn't opened yet is unread.
     */
    val readStatus: ReadStatus
        get() = if (state == DocumentState.SENT && type != DocumentRequestOptions.UPLOAD) ReadStatus.UNREAD else ReadStatus.READ

    /**
     * A document the practice is reviewing can't be opened.
     */
    fun isInactive(): Boolean = state == DocumentState.REVIEWING

    /** The consent page a consent request opens; other documents have none. */
    val url: String get() = if (type == DocumentRequestOptions.CONSENT) consentPage(documentBody) else ""

    /** The name a downloaded copy is saved under. */
    val fileName: String get() = "$title.$ext"

    val isPdf: Boolean get() = display

    /** A file fetched and opened outside the PDF viewer. */
    val isDownloadable: Boolean get() = isFile && !display

    val isFirstInList: Boolean get() = isFirst

    val isLastInList: Boolean get() = isLast

    val readState: ReadStatus get() = readStatus

    fun isDisabled(): Boolean = isInactive()

    enum class ReadStatus {
        READ,
        UNREAD;

        fun isRead(): Boolean = this == READ
    }
}
