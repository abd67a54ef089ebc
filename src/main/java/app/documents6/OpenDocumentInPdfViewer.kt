/*
 * AppointmentAction that carries the arguments for opening a document in the PDF viewer.
 */
package app.documents6

import app.messages.AppointmentAction
import com.calvavex.clients.module.documents.pdfviewer.model.DocumentPdfViewerArgs

data class OpenDocumentInPdfViewer(
    val args: DocumentPdfViewerArgs
) : AppointmentAction
