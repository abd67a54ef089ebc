/*
 * Draws a 24 dp vertical more icon tinted with the link theme's icon color, using the edit string
 * as its description.
 */
package app.callbacks2

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.strings.stringResource
import app.theme.linkTheme
import app.ui.compose.ButtonIcon
import app.ui.util.getMoreVertIcon
import com.stripe.android.link.R

object EditButtonContent {
    @Composable
    operator fun invoke() {
        ButtonIcon(
            icon = getMoreVertIcon(),
            description = stringResource(R.string.edit),
            modifier = Modifier.size(24.dp),
            tint = linkTheme().iconTint,
        )
    }
}
