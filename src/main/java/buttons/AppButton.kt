/*
 * Passes the caller's modifier and click handler unchanged to Material 3's Button and fixes its
 * container colour and text style, so every primary action looks alike.
 */
package buttons

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.colors.AppColors
import app.ui.typography.AppTypography

/**
 * The app's buttons.
 */
object AppButton {
    /**
     * The screen's main action: [text] on the accent colour.
     */
    @Composable
    fun Primary(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
        // Only the container colour is set; content and disabled colours keep ButtonDefaults'
        // values.
        Button(
            onClick = onClick,
            modifier = modifier,
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent)
        ) {
            Text(text = text, style = AppTypography.body)
        }
    }
}
