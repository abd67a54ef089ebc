package ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import typography.AppTypography

/**
 * A settings row with an icon, a title and a switch; tapping anywhere on the row flips it.
 */
object SettingsToggleItem {
    @Composable
    fun ToggleRow(
        title: String,
        isToggleOn: Boolean,
        @DrawableRes iconId: Int,
        toggleChangeAction: (Boolean) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Row(
            modifier = modifier
                .toggleable(value = isToggleOn, role = Role.Switch, onValueChange = toggleChangeAction)
                .padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Icon(painterResource(iconId), contentDescription = null)
            Text(text = title, style = AppTypography.body, modifier = Modifier.weight(1f))
            // The row takes the taps, so the switch only shows the value.
            Switch(checked = isToggleOn, onCheckedChange = null)
        }
    }
}
