/*
 * Keeps modifier, width, color and the caller's flags for one owner.Content call, and repeats that
 * call when invoked with the force bit set, ignoring the runtime's int.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import runtime.ComposeHashing

/**
 * Composable lambda that re-runs [Owner.Content] with the captured arguments.
 */
class OwnerContentLambda(val owner: Owner, val modifier: Modifier, val width: Float, val color: Long, val changed: Int) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, int: Int) {
        owner.Content(
            modifier,
            width,
            color,
            composer,
            ComposeHashing.updateChangedFlags(changed or 1),
        )
    }
}
