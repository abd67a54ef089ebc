/*
 * Restart lambda that keeps two padding floats, a transition and changed flags, and on each invoke
 * calls ActionDispatcher.show again with the stored flags given bit 0 and adjusted, ignoring the
 * flags it is passed.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.composition.ComposeNodeApplier

class FloatComposableLambda(
    val paddingStart: Float,
    val paddingEnd: Float,
    val transition: ComposeNodeApplier,
    val changed: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedArg: Int) {
        val normalized = updateChangedFlags(changed or 1)
        ActionDispatcher.show(
            paddingStart,
            paddingEnd,
            transition,
            composer,
            normalized
        )
    }
}
