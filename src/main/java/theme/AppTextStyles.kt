package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The app's Compose text styles.
 */
object AppTextStyles {

    /** The title of a list's section: semibold, 18sp. */
    val sectionHeader = TextStyle(fontWeight = FontWeight.SemiBold, fontSize = 18.sp)
}
