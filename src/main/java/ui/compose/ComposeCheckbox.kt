/*
 * Draws a labelled checkbox as one toggleable row. The row handles taps and reports the new
 * checked value, while the checkbox, sized to the given width and height, only displays it.
 */
package ui.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.toggleable
import androidx.compose.ui.semantics.Role
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A checkbox of the given size with its text beside it.
 */
object ComposeCheckbox {
    @Composable
    fun Checkbox(
        text: String,
        checked: Boolean,
        modifier: Modifier = Modifier,
        width: Dp,
        height: Dp,
        onCheckedChange: (Boolean) -> Unit
    ) {
        // Because toggleable precedes padding, taps on the 20dp side padding also toggle.
        // Role.Checkbox makes accessibility services announce the whole row as a checkbox.
        Row(
            modifier = modifier.toggleable(value = checked, role = Role.Checkbox, onValueChange = onCheckedChange)
                .padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null onCheckedChange gives the checkbox no click handling of its own, so every tap
            // reaches the row.
            Checkbox(checked = checked, onCheckedChange = null, modifier = Modifier.size(width, height))
            Text(text = text, modifier = Modifier.padding(start = 12.dp))
        }
    }
}
