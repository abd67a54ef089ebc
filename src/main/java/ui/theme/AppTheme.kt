package ui.theme

import androidx.compose.runtime.Composable
import app.ui.ScreenContainer

/**
 * A full screen in the app's theme.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) = ScreenContainer(content)
