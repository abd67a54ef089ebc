/*
 * Wraps a screen's content in AppTheme and a Surface filling the whole screen, so the screen gets
 * the theme's background and content colours.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.AppTheme

/**
 * A full screen in the app's theme.
 */
@Composable
internal fun ScreenContainer(content: @Composable () -> Unit) {
    AppTheme {
        Surface(modifier = Modifier.fillMaxSize(), content = content)
    }
}
