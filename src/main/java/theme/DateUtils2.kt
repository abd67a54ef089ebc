package theme

import androidx.compose.runtime.Composable
import app.ui.theme.AppTheme

/**
 * The app's theme around a screen's content.
 */
object DateUtils2 {
    @Composable
    fun Content(content: @Composable () -> Unit) {
        AppTheme(content)
    }
}
