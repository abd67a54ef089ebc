/*
 * Bundles every argument SuccessPane needs and passes them through unchanged, in declaration
 * order, when invoked as a composable.
 */
package compose.cache

import androidx.compose.runtime.Composable
import Qe.g_2
import Ze.g0_2

class PaneContentWrapper(
    val state: g_2,
    val subtitle: String,
    val items: List<*>,
    val footer: g0_2,
    val description: String,
    val isLoading: Boolean,
    val isEnabled: Boolean,
    val onConfirm: () -> Unit,
    val onCancel: () -> Unit,
    val isVisible: Boolean,
    val onLearnMore: () -> Unit,
    val onDismiss: () -> Unit,
    val onClose: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Argument order must match SuccessPane's parameters; neighbouring booleans and callbacks
        // share types, so swapping them would still compile.
        SuccessPane(state, subtitle, items, footer, description, isLoading, isEnabled, onConfirm, onCancel, isVisible, onLearnMore, onDismiss, onClose)
    }
}
