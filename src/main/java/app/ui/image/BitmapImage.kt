/*
 * Draws an ImageBitmap across the full width, then the billing widget content below it inside one
 * column.
 */
package app.ui.image

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.app.billing.BillingWidget

object BitmapImage {
    @Composable
    fun Content(
        widgetContentState: ImageBitmap,
        modifier: Modifier
    ) {
        Column(modifier = modifier) {
            // Keyed on the bitmap, so the painter is rebuilt only when a different ImageBitmap
            // arrives, not on every recomposition.
            val painter = remember(widgetContentState) {
                val bitmap = widgetContentState.asAndroidBitmap()
                // The source region starts at offset zero and uses the bitmap's own width and
                // height, so the whole image is drawn.
                BitmapPainter(
                    widgetContentState,
                    IntOffset.Zero,
                    IntSize(bitmap.width, bitmap.height),
                    FilterQuality.Low
                )
            }
            // Fit scales the entire bitmap into the bounds without cropping and keeps its aspect
            // ratio.
            Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier.fillMaxWidth(),
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit,
                alpha = 1.0f
            )
            BillingWidget.WidgetContent()
        }
    }
}
