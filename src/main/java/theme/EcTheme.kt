package theme

import androidx.compose.runtime.Composable
import app.ui.ScreenContainer

/**
 * A settings screen in the app's theme.
 */
@Composable
fun EcTheme(content: @Composable () -> Unit) = ScreenContainer(content)
