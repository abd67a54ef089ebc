package conversation

import android.text.Editable
import android.text.TextWatcher
import com.calvavex.shared.ui.session.ui.messaging.MessageInputView

/**
 * Enables the chat input's send button while its text holds more than blanks, and disables it
 * otherwise. [kind] is the caller's tag for the watcher; the input view passes 1.
 */
class MessageInputTextWatcher(private val view: MessageInputView, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        view.binding?.sendButton?.isEnabled = !s.isNullOrBlank()
    }
}
