/*
 * Navigation action, posted by the PDF viewer job, that carries the viewer's arguments.
 */
package app.navigation

import app.messages.AppointmentAction
import com.calvavex.clients.module.documents.pdfviewer.model.DocumentPdfViewerArgs

internal data class OpenDocumentInPdfViewer(
    val arguments: DocumentPdfViewerArgs,
) : AppointmentAction
