package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The line between two rows of a list, as a row's content.
 */
object ListDivider {
    @Composable
    fun Content(modifier: Modifier = Modifier) {
        app.ui.divider.ListDivider.Divider(modifier)
    }
}
