package chat.dialog

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.tasks.FragmentRunnable
import chat.SendButtonClickListener as OnSendButtonClickListener

class ChatDialogInsetsListener(private val fragment: ChatDialogFragment) : OnSendButtonClickListener, OnApplyWindowInsetsListener {

    /**
     * Sends the typed message to the call's other participants; once sent, the input is emptied
     * and the list shows it last. A blank message is not sent and stays in the input.
     */
    override fun onSendButtonClick(text: String) {
        if (fragment.chatViewModel.sendMessage(text)) {
            val h1 = fragment.binding ?: return
            h1.chatInput.editText.setText("")
            h1.chatList.post(FragmentRunnable(fragment, 28))
        }
    }

    override fun onApplyWindowInsets(view: View, y0: WindowInsetsCompat): WindowInsetsCompat {
        // Acts only while the keyboard is visible; the work is posted so it runs later on the UI
        // thread.
        if (y0.isVisible(WindowInsetsCompat.Type.ime())) {
            val a = fragment
            val h1 = a.binding!!
            h1.chatList.post(FragmentRunnable(a, 28))
        }
        // Returned unchanged, so the insets are not consumed here.
        return y0
    }
}
