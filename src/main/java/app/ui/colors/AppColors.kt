package app.ui.colors

import androidx.compose.ui.graphics.Color

/**
 * The app's colours for Compose screens.
 */
object AppColors {
    val primaryText = Color(0xFF1F2933)
    val topBarContainer = Color(0xFFFFFFFF)
    val divider = Color(0xFFE4E7EB)
    val screenBackground = Color(0xFFFFFFFF)
}
