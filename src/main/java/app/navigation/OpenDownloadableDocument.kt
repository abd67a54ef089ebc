/*
 * Navigation action, posted after a download, carrying the stored file's path and MIME type.
 */
package app.navigation

import app.messages.AppointmentAction
import com.calvavex.clients.module.documents.stored.DocumentsDownloadableArgs

internal data class OpenDownloadableDocument(
    val arguments: DocumentsDownloadableArgs,
) : AppointmentAction
