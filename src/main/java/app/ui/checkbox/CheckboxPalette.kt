package app.ui.checkbox

import androidx.compose.ui.graphics.Color

/**
 * Colours of the selection rows.
 */
object CheckboxPalette {
    /**
     * The dot marking a profile with news.
     */
    val indicator = Color(0xFF2F80ED)
}
