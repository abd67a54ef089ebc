/*
 * Wraps PrimaryButton: the text, modifier (Modifier by default) and click handler pass through
 * unchanged.
 */
package ui.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.buttons.PrimaryButton

/**
 * A screen's main button.
 */
object AppButton {
    @Composable
    fun Content(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
        PrimaryButton.Content(text = text, modifier = modifier, onClick = onClick)
    }
}
