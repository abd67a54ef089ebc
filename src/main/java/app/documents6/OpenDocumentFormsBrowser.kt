/*
 * AppointmentAction that carries the arguments for the document forms browser.
 */
package app.documents6

import app.messages.AppointmentAction
import com.calvavex.clients.module.documents.formsbrowser.DocumentsFormsBrowserArgs

data class OpenDocumentFormsBrowser(
    val args: DocumentsFormsBrowserArgs
) : AppointmentAction
