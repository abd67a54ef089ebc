package ui.colors

import androidx.compose.ui.graphics.Color

/**
 * Colours of the settings screens.
 */
object AppColors {
    val SectionTitle = Color(0xFF1F2933)
}
