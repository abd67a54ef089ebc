/*
 * Animates alpha to 1 when ready and otherwise only dims it to 0.8, suspending until the animation
 * ends.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.TweenSpec

internal suspend fun animateDimSuspend(
    alpha: Animatable<Float, *>,
    ready: Boolean,
    spec: TweenSpec<Float>
) {
    alpha.animateTo(
        targetValue = if (ready) 1f else 0.8f,
        animationSpec = spec
    )
}
