/*
 * Thin Compose wrapper over ImageComposable.Image: Image forwards painter, modifier, content scale
 * and color filter, and Content calls Image with the remaining defaults.
 */
package app.ui.painter

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.filters.ColorPainterFilter
import app.ui.graphics.PainterHolder
import app.ui.image.ImageComposable
import s1.N_2
import s1.i_2

object PainterImage {
    @Composable
    fun Image(
        painter: PainterHolder,
        modifier: Modifier = Modifier,
        contentScale: N_2 = i_2.b,
        colorFilter: ColorPainterFilter? = null,
    ) {
        // contentDescription is fixed to an empty string; no parameter lets a caller supply one.
        ImageComposable.Image(
            painter = painter,
            modifier = modifier,
            contentScale = contentScale,
            colorFilter = colorFilter,
            contentDescription = ""
        )
    }

    @Composable
    fun Content(painter: PainterHolder, modifier: Modifier = Modifier) {
        Image(painter = painter, modifier = modifier)
    }
}
