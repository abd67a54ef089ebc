package securitysettings

import androidx.compose.ui.graphics.Color
import app.ui.colors.AppColors

/**
 * The colours of the card form's labels, values and outlines.
 */
object CheckboxPalette {
    val borderColor = Color(0xFFCBD2D9)
    val labelColor = Color(0xFF616E7C)
    val textColor = AppColors.primaryText
    val inactiveColor = Color(0xFF9AA5B1)
    val dividerColor = AppColors.divider
}
