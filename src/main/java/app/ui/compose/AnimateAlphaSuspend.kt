/*
 * Animates alpha to 1 when ready or 0 otherwise, suspending until done, then calls onFinished; a
 * cancelled animation throws first, so onFinished is skipped.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.TweenSpec

internal suspend fun animateAlphaSuspend(
    alpha: Animatable<Float, *>,
    ready: Boolean,
    spec: TweenSpec<Float>,
    onFinished: () -> Unit
) {
    alpha.animateTo(
        targetValue = if (ready) 1f else 0f,
        animationSpec = spec
    )
    onFinished()
}
