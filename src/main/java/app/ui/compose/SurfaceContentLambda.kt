/*
 * Holds every argument of one Surfaces.Surface call and, when invoked, repeats that call. The
 * captured change flags are sent with the force bit added, so the surface recomposes even when its
 * inputs are unchanged.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import composable.ComposableBlock
import foundation.Border
import interaction.InteractionSource
import runtime.ComposeHashing
import surfaces.Surfaces

/**
 * Composable lambda that re-runs [Surfaces.Surface] with the captured arguments.
 */
class SurfaceContentLambda(val onClick: () -> Unit, val modifier: Modifier, val enabled: Boolean, val shape: Shape, val containerColor: Long, val contentColor: Long, val border: Border, val elevation: Float, val interactionSource: InteractionSource, val content: ComposableBlock, val changed: Int) :
    Function2<Composer, Int, Unit> {
    /**
     * The runtime's int flags are ignored, and only the forced captured flags reach Surface.
     */
    override fun invoke(composer: Composer, int: Int) {
        Surfaces.Surface(
            onClick,
            modifier,
            enabled,
            shape,
            containerColor,
            contentColor,
            border,
            elevation,
            interactionSource,
            content,
            composer,
            ComposeHashing.updateChangedFlags(changed or 1),
        )
    }
}
