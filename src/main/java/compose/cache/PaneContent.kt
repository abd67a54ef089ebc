/*
 * Carries the success pane's data and callbacks and, when invoked as a composable, picks either
 * the loading view or the loaded view.
 */
package compose.cache

import androidx.compose.runtime.Composable
import app.callbacks3.E0_2
import Qe.g_2
import Ze.g0_2
import l0.P_2

class PaneContent(
    val isLoading: Boolean,
    val config: E0_2,
    val title: String,
    val items: List<*>,
    val model: g_2,
    val subtitle: String,
    val footer: g0_2,
    val isSubmitting: Boolean,
    val isRequired: Boolean,
    val onConfirm: () -> Unit,
    val onCancel: () -> Unit,
    val onLearnMore: () -> Unit,
    val onDismiss: () -> Unit,
    val changedBits: Int,
    val defaultBits: Int
) {
    @Composable
    operator fun invoke(it: P_2) {
        // While isLoading is true, no other field is read, because the loading view takes no
        // arguments.
        if (isLoading) {
            SuccessPaneLoading()
        } else {
            SuccessPaneLoaded(config, title, items, model, subtitle, footer, isSubmitting, isRequired, onConfirm, onCancel, onLearnMore, onDismiss)
        }
    }
}
