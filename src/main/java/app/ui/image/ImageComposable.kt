/*
 * Passes every argument straight to Compose's foundation Image. Unlike AppIcon, it sets no size
 * and has no defaults, so each caller gives a modifier, content scale, filter and content
 * description.
 */
package app.ui.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

/**
 * Draws a painter.
 */
object ImageComposable {
    @Composable
    fun Image(
        painter: Painter,
        modifier: Modifier,
        contentScale: ContentScale,
        colorFilter: ColorFilter?,
        contentDescription: String
    ) {
        androidx.compose.foundation.Image(painter = painter, contentDescription = contentDescription, modifier = modifier, contentScale = contentScale, colorFilter = colorFilter)
    }
}
