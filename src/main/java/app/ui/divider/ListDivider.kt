package app.ui.divider

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.colors.AppColors

/**
 * The line between two rows of a list.
 */
object ListDivider {
    @Composable
    fun Divider(modifier: Modifier = Modifier) {
        HorizontalDivider(modifier = modifier, color = AppColors.divider)
    }
}
