/*
 * Adds one lazy row for each page of the PDF. A page's bitmap is rendered only when its row is
 * composed, and it is drawn stretched to the row's width.
 */
package documents

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import pdf.PdfDocumentRenderer

/**
 * One row per page of the PDF, each drawn [width] pixels wide.
 */
fun LazyListScope.pdfPages(renderer: PdfDocumentRenderer, width: Int) {
    // A page is rendered once for each combination of renderer, index and width. Recomposition
    // reuses the bitmap, and a new width renders the page again.
    items(renderer.pageCount) { index ->
        val page = remember(renderer, index, width) { renderer.renderPage(index, width) }
        Image(
            bitmap = page.asImageBitmap(),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
    }
}
