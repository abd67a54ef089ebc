/*
 * Navigation action, posted by the forms browser job, carrying that browser's document arguments.
 */
package app.navigation

import app.messages.AppointmentAction
import com.calvavex.clients.module.documents.formsbrowser.DocumentsFormsBrowserArgs

internal data class OpenDocumentFormsBrowser(
    val documentArgs: DocumentsFormsBrowserArgs,
) : AppointmentAction
