package chat.dialog

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.tasks.FragmentRunnable

class ChatDialogInsetsListener(private val fragment: ChatDialogFragment) : OnSendButtonClickListener, OnApplyWindowInsetsListener {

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
