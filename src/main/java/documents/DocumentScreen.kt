/*
 * Renders the PDF viewer screen as a themed column. It holds a top bar whose actions come from
 * DocumentTopBarActions, and below it a lazy list of PDF pages that pdfPages draws from a shared
 * renderer at the screen's width. The page list appears only after the file is loaded and has a
 * path. The renderer is tied to that path and closed when it leaves composition.
 */
package documents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.document.viewer.DocumentPdfViewerScreenData
import documents.ActionHandler as PayloadHolder
import display.getScreenDimensions
import pdf.PdfDocumentRenderer
import ui.colors.PageListBackgroundColor
import app.ui.theme.AppTheme
import ui.topbar.AppTopBar

internal object DocumentScreen {

  @Composable
  fun Content(
    screenData: DocumentPdfViewerScreenData,
    actionListener: PayloadHolder<DocumentViewerAction>
  ) {
    // Both conditions are required: a loaded flag with an empty path, or a path that is not yet
    // loaded, shows only the top bar.
    val isFooterVisible = screenData.isPdfFileLoaded && screenData.pdfFilePath.isNotEmpty()
    AppTheme {
      Column(
        modifier = Modifier
      ) {
        AppTopBar.Content(
          title = screenData.title,
          actions = { DocumentTopBarActions(screenData, actionListener) },
          actionListener = actionListener
        )
        if (isFooterVisible) {
          // Index 0 of the returned dimensions is used as the width that pdfPages receives for
          // sizing each page.
          val screenWidth = getScreenDimensions(LocalContext.current)[0]
          // Keyed on the path, so recomposition reuses one renderer, while a new path builds a
          // fresh one.
          val renderer = remember(screenData.pdfFilePath) { PdfDocumentRenderer(screenData.pdfFilePath) }
          // Keyed on the same renderer, so the old instance is closed when the path changes or the
          // list leaves composition.
          DisposableEffect(renderer) {
            onDispose { renderer.close() }
          }
          LazyColumn(
            modifier = Modifier.background(PageListBackgroundColor).fillMaxWidth(),
            contentPadding = PaddingValues(bottom = 10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
          ) {
            pdfPages(renderer, screenWidth)
          }
        }
      }
    }
  }
}
