/*
 * Draws the cancel label as a text button in the link theme's button label color, inside a button
 * content scope.
 */
package app.callbacks2

import androidx.compose.runtime.Composable
import app.strings.stringResource
import app.theme.linkTheme
import app.ui.compose.ButtonContentScope
import app.ui.compose.TextButton
import com.stripe.android.link.R

object CancelTextButtonContent {
    @Composable
    operator fun ButtonContentScope.invoke() {
        TextButton(
            text = stringResource(R.string.cancel),
            color = linkTheme().buttonLabel,
        )
    }
}
