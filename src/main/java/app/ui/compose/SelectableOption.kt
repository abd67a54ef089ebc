/*
 * Draws one option of a single-choice list as a row. The label takes all the free width, and a
 * radio button sits at the end. The whole row is the tap target, and the caller decides which
 * option counts as selected.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import typography.AppTypography

/**
 * One of several options: its label and a mark when it is the selected one; tapping the row
 * picks it.
 */
object SelectableOption {
    @Composable
    fun Content(label: String, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
        // selectable with Role.RadioButton makes the row one accessible radio item. Padding comes
        // after it, so the tappable area includes the 20dp sides.
        Row(
            modifier = modifier
                .selectable(selected = selected, role = Role.RadioButton, onClick = onClick)
                .padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = label, style = AppTypography.body, modifier = Modifier.weight(1f))
            // With onClick null, the radio button only shows the state. Taps reach the row's
            // handler alone, so one tap fires it once.
            RadioButton(selected = selected, onClick = null)
        }
    }
}
