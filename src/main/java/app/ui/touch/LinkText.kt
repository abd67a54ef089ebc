package app.ui.touch

import androidx.compose.ui.graphics.Color
import app.ui.colors.AppColors

/**
 * The colours of text that reads as a link.
 */
object LinkText {
    val text: Color = AppColors.accent
}
