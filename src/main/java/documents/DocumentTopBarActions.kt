/*
 * Draws three text buttons, and each one passes a fixed DocumentViewerAction to the given handler.
 * Nothing is drawn until the screen data reports that the PDF has loaded.
 */
package documents

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.document.viewer.DocumentPdfViewerScreenData
import com.calvavex.clients.R

/**
 * Download, print and share, offered once the PDF is loaded.
 */
@Composable
fun DocumentTopBarActions(screenData: DocumentPdfViewerScreenData, actionListener: ActionHandler<DocumentViewerAction>) {
    // Returning early here emits no buttons at all, so none of the actions can be triggered on a
    // file that hasn't loaded.
    if (!screenData.isPdfFileLoaded) return
    TextButton(onClick = { actionListener.on(DocumentViewerAction.DOWNLOAD) }) {
        Text(stringResource(R.string.document_download))
    }
    TextButton(onClick = { actionListener.on(DocumentViewerAction.PRINT) }) {
        Text(stringResource(R.string.document_print))
    }
    TextButton(onClick = { actionListener.on(DocumentViewerAction.SHARE) }) {
        Text(stringResource(R.string.document_share))
    }
}
