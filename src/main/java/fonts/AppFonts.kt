package fonts

import androidx.compose.ui.text.font.FontFamily

/**
 * The app's font families.
 */
object AppFonts {
    val regular: FontFamily = FontFamily.SansSerif
}
