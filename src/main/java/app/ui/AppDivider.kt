package app.ui

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import app.ui.colors.AppColors

/**
 * A full-width line between parts of a screen.
 */
internal object AppDivider {
    @Composable
    fun Content() {
        HorizontalDivider(color = AppColors.divider)
    }
}
