/*
 * Runs a fresh messages load each time the activity reaches STARTED, and cancels the running load
 * when the activity leaves STARTED.
 */
package app.messenger

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.calvavex.clients.module.messenger.conversation.view.ConversationActivity

class ConversationStartedCollector(private val activity: ConversationActivity) {
    /**
     * Suspends until the activity is destroyed.
     */
    suspend fun collect() = activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        ConversationMessagesLoader(activity).load()
    }
}
