/*
 * Fixed colours that Compose screens read by name. Some names share one value: primaryText and
 * textPrimary, and textSecondary, textColor and secondaryText. Changing one of them leaves the
 * others as they are.
 */
package app.ui.colors

import androidx.compose.ui.graphics.Color

/**
 * The app's colours for Compose screens.
 */
object AppColors {
    val primaryText = Color(0xFF1F2933)
    val topBarContainer = Color(0xFFFFFFFF)
    val divider = Color(0xFFE4E7EB)
    val cardBackground = Color(0xFFFFFFFF)
    val accent = Color(0xFF2F80ED)
    val inactive = Color(0xFFA0AAB4)
    val iconTint = Color(0xFF52606D)
    val textPrimary = Color(0xFF1F2933)
    val textSecondary = Color(0xFF616E7C)
    val textColor = Color(0xFF616E7C)
    val screenBackground = Color(0xFFFFFFFF)
    val sectionBackground = Color(0xFFF5F7FA)
    val secondaryText = Color(0xFF616E7C)
}
