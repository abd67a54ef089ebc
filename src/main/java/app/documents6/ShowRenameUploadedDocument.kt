/*
 * CancelPrompt that carries the uploaded file's FileData for the rename prompt.
 */
package app.documents6

import app.file.FileData
import app.messages.CancelPrompt

data class ShowRenameUploadedDocument(
    val documentFileData: FileData
) : CancelPrompt
