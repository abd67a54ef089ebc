/*
 * Wraps a Material 3 Button that shows only a text label. enabled defaults to true, and a disabled
 * button ignores taps.
 */
package app.ui.buttons

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The screens' main action button.
 */
object PrimaryButton {
    @Composable
    fun Content(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) {
        Button(onClick = onClick, modifier = modifier, enabled = enabled) {
            Text(text)
        }
    }
}
