/*
 * Draws the platform's standard OK string as a text button in the link theme's button label color,
 * within a button content scope.
 */
package app.callbacks2

import androidx.compose.runtime.Composable
import app.strings.stringResource
import app.theme.linkTheme
import app.ui.compose.ButtonContentScope
import app.ui.compose.TextButton

object OkTextButtonContent {
    @Composable
    operator fun ButtonContentScope.invoke() {
        TextButton(
            text = stringResource(android.R.string.ok),
            color = linkTheme().buttonLabel,
        )
    }
}
