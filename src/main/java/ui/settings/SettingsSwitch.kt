package ui.settings

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import typography.AppTypography

/**
 * A settings row with a title and a switch; tapping anywhere on the row flips it.
 */
object SettingsSwitch {
    @Composable
    fun SwitchRow(text: String, checked: Boolean, modifier: Modifier, onCheckedChange: (Boolean) -> Unit) {
        Row(
            modifier = modifier
                .toggleable(value = checked, role = Role.Switch, onValueChange = onCheckedChange)
                .padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = text, style = AppTypography.body, modifier = Modifier.weight(1f))
            // The row takes the taps, so the switch only shows the value.
            Switch(checked = checked, onCheckedChange = null)
        }
    }
}
