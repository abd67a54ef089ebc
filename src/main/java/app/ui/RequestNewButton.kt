package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.buttons.PrimaryButton

/**
 * The button that starts a request for a new appointment.
 */
internal object RequestNewButton {
    @Composable
    fun Content(title: String, modifier: Modifier, onClick: () -> Unit) {
        PrimaryButton.Content(text = title, modifier = modifier, onClick = onClick)
    }
}
