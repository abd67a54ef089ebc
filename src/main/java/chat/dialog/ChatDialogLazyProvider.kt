/*
 * Serves as the builder for ChatDialogFragment's lazy fields, and kind picks what to build. Kind 0
 * gives an insets controller, 1 a ViewModelProvider for the activity, 2 the activity itself, and
 * any other kind the session's view model.
 */
package chat.dialog

import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import app.meeting.session.BaseTelehealthViewModel

class ChatDialogLazyProvider(private val helposState: ChatDialogFragment, private val kind: Int) : Function0<Any> {

    override fun invoke(): Any {
        val b1 = helposState
        return when(kind) {
            0 -> {
                val window = b1.requireActivity().window
                val h1 = b1.binding!!
                val root = h1.root
                WindowInsetsControllerCompat(window, root)
            }
            1 -> {
                val fActivity = b1.requireActivity()
                val value = b1.sessionViewModelFactory
                ViewModelProvider(fActivity, value)
            }
            2 -> {
                b1.requireActivity()
            }
            else -> {
                // This forces the kind 1 lazy first. Keying by session key yields one view model
                // per session in the activity's store.
                val value = b1.viewModelProviderLazy.value as ViewModelProvider
                val s = b1.preferencesRepo.sessionKey()
                value.get(s, BaseTelehealthViewModel::class)
            }
        }
    }
}
