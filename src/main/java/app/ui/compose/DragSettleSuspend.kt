/*
 * Settles a drag by animating from the state's current offset to the target's offset for the
 * anchor, treating a NaN current offset as 0. Each frame's value and velocity are fed to
 * session.dragTo. A NaN target offset returns without animating.
 */
package app.ui.compose

import androidx.compose.animation.core.animate

internal suspend fun dragSettleSuspend(
    session: DragSession,
    target: DragTarget,
    anchor: Any?,
    state: SwipeState,
    velocity: Float
) {
    val newOffset = target.calculateFromOffset(anchor)
    if (newOffset.isNaN()) return
    var previous = if (state.offset.isNaN()) 0f else state.offset
    animate(previous, newOffset, velocity, state.animationSpec) { value, currentVelocity ->
        session.dragTo(value, currentVelocity)
        previous = value
    }
}
