/*
 * Captures every ContainerContent argument so the call can be replayed later. invoke ignores its
 * own changed argument and instead reuses the stored flags with bit 1 forced on, passed through
 * updateChangedFlags.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.ui.runtime.updateChangedFlags

class ContainerContentLambda(
    val modifier: Modifier,
    val enabled: Boolean,
    val shape: Shape,
    val alignment: Long,
    val contentColor: Long,
    val border: Long,
    val borderWidth: Float,
    val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val updatedFlags = updateChangedFlags(flags or 1)
        ContainerContent(modifier, enabled, shape, alignment, contentColor, border, borderWidth, composer, updatedFlags)
    }
}
