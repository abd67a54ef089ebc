/*
 * Shows a dialog sheet button that reports a yes or no answer to the callback, picked by kind.
 */
package app.callbacks2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.compose.AlertDialogSheet

class ActionButtonContent(
    private val callback: ContentLambda,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            // Kind 0 gives invoker kind 1, which passes true; any other kind passes false.
            0 -> AlertDialogSheet(
                onClick = remember(callback) { BooleanCallbackInvoker(callback, 1) },
                content = ActionButtonLabels.positive,
            )
            else -> AlertDialogSheet(
                onClick = remember(callback) { BooleanCallbackInvoker(callback, 2) },
                content = ActionButtonLabels.negative,
            )
        }
    }
}
