/*
 * Wraps a modifier in a click handler with no visual indication that calls onClick only while
 * enabled is true.
 */
package ui.modifier

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class EnabledClickableModifier(
    private val enabled: Boolean,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val interactionSource = remember { MutableInteractionSource() }
        // Keyed on enabled and onClick, so a new lambda is built whenever either changes.
        val clickAction = remember(enabled, onClick) {
            {
                // When disabled, the element still takes clicks and ignores them.
                if (enabled) {
                    onClick()
                }
            }
        }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = clickAction
        )
    }
}
