/*
 * Reports swipe progress for state, read fresh from its offset on every call.
 */
package app.ui.compose

class ProgressFraction(
    val anchor: Float,
    val state: ContentState,
) : Function0<Float> {

    override fun invoke(): Float {
        val current = state.swipeState.offset()
        val defaultOffset = ProgressDefaults.offset
        // Share of the way from the anchor to zero, clamped to at most 1
        var coerceIn = (current - anchor) / (0.0f - anchor)
        // Anchor -200 and offset -50 give 0.75; a ratio below 0 becomes 0.
        if (coerceIn < 0.0f) {
            coerceIn = 0.0f
        }
        if (coerceIn > 1.0f) {
            return 1.0f
        }
        return coerceIn
    }
}
