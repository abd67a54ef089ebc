/*
 * Builds a clickable settings row. The title takes the free width, and an optional value text and
 * an optional icon follow at the end, each drawn only when given.
 */
package ui.settings

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import typography.AppTypography

/**
 * A settings row that opens something: a title, an optional value and an optional trailing icon.
 */
object SettingsRow {
    @Composable
    fun PasscodeRow(
        modifier: Modifier,
        text: String,
        value: String? = null,
        @DrawableRes icon: Int? = null,
        onClick: () -> Unit,
    ) {
        // Because clickable precedes padding, the side padding is tappable too. Children sit 8dp
        // apart.
        Row(
            modifier = modifier.clickable(onClick = onClick).padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // weight(1f) lets the title fill whatever width the value and icon leave, pushing them
            // to the row's end.
            Text(text = text, style = AppTypography.body, modifier = Modifier.weight(1f))
            if (value != null) Text(text = value, style = AppTypography.detail)
            // With a null content description, the icon is decorative to accessibility services.
            if (icon != null) Icon(painterResource(icon), contentDescription = null)
        }
    }
}
