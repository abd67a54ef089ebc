package dividers

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import app.ui.colors.AppColors

/**
 * The app's dividers.
 */
object AppDivider {
    /**
     * A full-width line between parts of a screen.
     */
    @Composable
    fun Horizontal() {
        HorizontalDivider(color = AppColors.divider)
    }
}
