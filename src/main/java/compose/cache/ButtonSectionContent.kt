/*
 * Holds button state and callbacks, and renders SuccessPaneButtons with them when invoked as a
 * composable.
 */
package compose.cache

import androidx.compose.runtime.Composable

class ButtonSectionContent(
    val isLoading: Boolean,
    val isEnabled: Boolean,
    val onClick: () -> Unit,
    val onDismiss: () -> Unit
) {
    @Composable
    operator fun invoke() {
        SuccessPaneButtons(isLoading, isEnabled, onClick, onDismiss)
    }
}
