/*
 * AppointmentAction passed to navigate by downloadDocumentCoroutine, with the document id and the
 * looked-up MIME type.
 */
package app.documents6

import app.messages.AppointmentAction
import com.calvavex.clients.module.documents.stored.DocumentsDownloadableArgs

data class OpenDownloadableDocument(
    val args: DocumentsDownloadableArgs
) : AppointmentAction
