/*
 * Hides the incoming-message preview by nulling the view model's preview LiveData three seconds
 * after invocation.
 */
package chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

/**
 * Clears the message preview after a short delay.
 */
class ChatClearLambda(
    private val viewModel: ChatViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.run {
            // Cancelling the launching job during this delay skips the clear, so each newer
            // preview stays visible for three seconds.
            delay(TimeUnit.SECONDS.toMillis(3))
            viewModel.previewLiveData.setValue(null)
        }
    }
}
