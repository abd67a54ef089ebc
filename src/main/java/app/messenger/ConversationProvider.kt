package app.messenger

import com.calvavex.clients.module.messenger.conversation.view.ConversationActivity

/**
 * Suppliers for ConversationActivity, selected by [i]: the intent extras,
 * the view model store and the default view model creation extras.
 */
class ConversationProvider(private val activity: ConversationActivity, private val i: Int) : Function0<Any?> {
    override fun invoke(): Any? = when(i) {
        0 -> activity.run {
            // A null intent and an intent without extras throw with different messages; this
            // branch never returns null.
            val extras = intent?.let {
                it.extras ?: throw IllegalStateException("Activity $this has null extras in $it")
            }
            extras ?: throw IllegalStateException("Activity $this has a null Intent")
        }
        // Indexes 1 and 3 return the same store; index 2 and all higher indexes return the same
        // extras.
        1 -> activity.viewModelStore
        2 -> activity.defaultViewModelCreationExtras
        3 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
