/*
 * Draws a shape's outline sized to the draw scope, shifted by the given offsets, in the palette's
 * shadow colour at 40% alpha.
 */
package ui.modifier

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import colors.CheckboxPalette
import s0.f_2

class ShapeShadowDrawer(private val shape: f_2, private val offsetX: Dp, private val offsetY: Dp) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val outline = shape.createOutline(
            Size(drawScope.size.width, drawScope.size.height),
            drawScope.layoutDirection,
            drawScope
        )
        val paint = Paint().apply {
            color = CheckboxPalette.shadowColor.copy(alpha = 0.4f)
        }
        val canvas = drawScope.drawContext.canvas
        // Save and restore keep the translation from affecting later drawing on the same canvas.
        canvas.save()
        // The Dp offsets are converted with the draw scope's density.
        canvas.translate(with(drawScope) { offsetX.toPx() }, with(drawScope) { offsetY.toPx() })
        canvas.drawOutline(outline, paint)
        canvas.restore()
    }
}
