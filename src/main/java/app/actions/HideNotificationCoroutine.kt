package app.actions

import android.view.View
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.transition.Fade
import androidx.transition.TransitionManager as TransitionHelper

/**
 * Waits four seconds, then hides the top notification view with a transition
 * over the main room container.
 */
class HideNotificationCoroutine(
    val host: BaseSessionControls,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the scope is cancelled before 4000 ms pass, the notification stays visible.
        delay(TimeUnit.SECONDS.toMillis(4))
        val transition = Fade(Fade.OUT)
        val binding = host.binding
        // Targeting limits the fade to the notification view.
        transition.addTarget(binding.sessionTopNotificationView)
        TransitionHelper.beginDelayedTransition(binding.sessionRoomMainContainer, transition)
        // This runs after beginDelayedTransition, so the change is animated and not instant.
        binding.sessionTopNotificationView.setVisibility(View.GONE)
    }
}
