/*
 * Draws one PDF page as a full-width image inside a lazy list item. It starts a page-bitmap effect
 * for that item and shows whatever bitmap the page's flow currently holds, recomposing when the
 * flow emits.
 */
package app.payment.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import app.pdf.renderer.PdfPageRenderer
import app.ui.image.BitmapImage

internal class ImageItemRenderer(
    private val pageRenderer: PdfPageRenderer,
    private val widthPx: Int,
    // Selects which page-loading effect is attached to each item
    private val variant: Int
) {

    @Composable
    operator fun invoke(index: Int) {
        // index must be within the renderer's pages.
        val slot = pageRenderer.pages[index]
        // Keyed on Unit, so the effect starts when the item enters composition and is disposed
        // when it leaves.
        DisposableEffect(Unit, remember(slot, widthPx) { PageBitmapEffect(slot, widthPx, variant) })
        val bitmap by slot.bitmapFlow.collectAsState()
        // Nothing is drawn while the flow holds null.
        bitmap?.asImageBitmap()?.let { image ->
            BitmapImage.Content(image, Modifier.fillMaxWidth())
        }
    }
}
