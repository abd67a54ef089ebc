/*
 * Fixed text styles that Compose screens pick by name. Most set only a size and sometimes a
 * weight, so their colour comes from wherever they are used.
 */
package app.ui.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The app's text styles for Compose screens.
 */
object AppTypography {
    val title = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.SemiBold)
    val body = TextStyle(fontSize = 16.sp)
    val primaryText = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
    val secondaryText = TextStyle(fontSize = 14.sp)
    val labelText = TextStyle(fontSize = 11.sp)
    val caption = TextStyle(fontSize = 12.sp)
    val detail = TextStyle(fontSize = 14.sp)
    val backBarTitle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium)
    /**
     * link is the only style that carries a colour (AppColors.accent). A Text given its own color
     * argument still overrides it.
     */
    val link = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, color = app.ui.colors.AppColors.accent)
}
