/*
 * These functions build the lambdas a PDF viewer gives to Compose: a disposal effect that closes
 * the shared PdfPageRenderer, and lazy list content that renders each page through that same
 * renderer as its item is composed. After close, the renderer's lazy open would read the file
 * again on the next page it draws.
 */
package app.payment.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import app.pdf.renderer.PdfPageRenderer

/**
 * Closes the renderer when the pages leave the screen.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun PdfRendererEffect(renderer: PdfPageRenderer, kind: Int): DisposableEffectScope.() -> DisposableEffectResult = {
    onDispose { renderer.close() }
}

/**
 * One list item per page, each drawn [width] pixels wide.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun PdfPagesContent(width: Int, kind: Int, renderer: PdfPageRenderer): LazyListScope.() -> Unit = {
    items(renderer.pageCount) { index ->
        renderer.render(index, width)?.let {
            // A page that can't be drawn gives null and leaves its item empty. FillWidth scales
            // the bitmap to the item's width, and render has already computed the height that
            // keeps the page's proportions.
            Image(bitmap = it.asImageBitmap(), contentDescription = null, modifier = Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
        }
    }
}
