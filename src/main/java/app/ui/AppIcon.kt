/*
 * Draws an icon as a fixed 24dp image with no content description. With no colorFilter, the
 * painter keeps its own colours; pass one to tint it.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * A list row's 24dp icon.
 */
object AppIcon {
    @Composable
    fun Content(painter: Painter, colorFilter: ColorFilter? = null, modifier: Modifier = Modifier) {
        Image(painter = painter, contentDescription = null, modifier = modifier.size(24.dp), colorFilter = colorFilter)
    }
}
