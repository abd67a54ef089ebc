/*
 * Routes a listener value to one action picked by the index fixed at construction: saving the away
 * banner's expanded flag, resolving a conversation on the IO dispatcher, or forwarding to the
 * activity.
 */
package app.messenger

import androidx.lifecycle.viewModelScope
import app.messages.AppointmentAction
import app.messages.CalendarEvent
import app.messenger.actions.ResolveConversationCoroutine
import com.calvavex.clients.module.messenger.conversation.view.ConversationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Callbacks of ConversationActivity, selected by [i]: away banner expansion,
 * sending a message, destinations and control events.
 */
class ConversationCallbacks(val activity: ConversationActivity, val i: Int) : Function1<Any?, Unit> {
    /**
     * A p1 of the wrong type for the chosen index throws ClassCastException.
     */
    override fun invoke(p1: Any?): Unit = when (i) {
        // Nothing is stored while conversationId is null; run { Unit } gives the branch a Unit
        // result either way.
        0 -> activity.viewModel.conversationId?.let {
            activity.viewModel.preferenceRepository.value.setConversationAwayBannerExpanded(
                it, p1 as Boolean)
        }.run { Unit }
        1 -> activity.viewModel.let { model ->
            model.viewModelScope.launch(
                model.dispatchers.value.io(),
                block = ResolveConversationCoroutine(p1 as String, model, null) as suspend CoroutineScope.() -> Unit
            )
        }
        2 -> activity.onDestination(p1 as AppointmentAction)
        else -> activity.onControlEvent(p1 as CalendarEvent)
    }
}
