/*
 * Lazily supplies a value from the activity chosen by kind: 0 returns its ViewModelStore, and any
 * other kind returns its default creation extras.
 */
package app.messenger.viewmodel

import com.calvavex.clients.module.messenger.messages.view.MessagesActivity
import kotlin.jvm.functions.Function0

class MessagesStoreProvider(private val activity: MessagesActivity, private val kind: Int) :
    Function0<Any?> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
