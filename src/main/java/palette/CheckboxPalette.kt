package palette

import androidx.compose.ui.graphics.Color

/**
 * Colours of the settings screens.
 */
object CheckboxPalette {
    val textPrimary = Color(0xFF1F2933)
}
