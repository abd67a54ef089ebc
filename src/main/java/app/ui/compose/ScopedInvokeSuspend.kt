package app.ui.compose

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal suspend fun scopedInvokeSuspend(
    callback: suspend (Any?) -> Unit,
    argument: Any?,
    scope: CoroutineScope
) {
    // If the callback throws, the scope is not cancelled. DragFinishedSignal is passed as the
    // cancellation cause.
    callback(argument)
    // Cancels the surrounding scope once the block has finished
    scope.cancel(DragFinishedSignal())
}
