package app.tasks

import androidx.fragment.app.Fragment
import chat.dialog.ChatDialogFragment

/**
 * Work a fragment posts to run later on the UI thread; [kind] picks which: 28 scrolls the chat
 * dialog's list to its last row (the newest message), so it stays in sight above the keyboard.
 */
class FragmentRunnable(private val fragment: Fragment, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            28 -> {
                // The view may be gone by the time this runs.
                val list = (fragment as ChatDialogFragment).binding?.chatList ?: return
                val count = list.adapter?.itemCount ?: 0
                if (count > 0) {
                    list.scrollToPosition(count - 1)
                }
            }
        }
    }
}
