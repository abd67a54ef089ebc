package colors

import androidx.compose.ui.graphics.Color

/**
 * The colours of a selectable card row: its texts and the default card's badge.
 */
object CheckboxPalette {
    val primaryText = app.ui.colors.AppColors.primaryText
    val secondaryText = app.ui.colors.AppColors.secondaryText
    val badgeBackground = Color(0xFFE8F1FD)
    val badgeText = app.ui.colors.AppColors.accent
}
