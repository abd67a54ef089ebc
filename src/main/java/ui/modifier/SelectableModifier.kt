/*
 * Turns a modifier into a toggleable element with no indication, forwarding the selected state,
 * enabled flag and role.
 */
package ui.modifier

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

class SelectableModifier(
    private val selected: Boolean,
    private val enabled: Boolean,
    private val role: Role?,
    private val onSelect: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Remembered so the same source survives recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        // toggleable passes the inverted current value to onSelect, so selected true reports
        // false. When enabled is false, input is ignored.
        return modifier.toggleable(
            value = selected,
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            role = role,
            onValueChange = onSelect
        )
    }
}
