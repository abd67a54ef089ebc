/*
 * Handles long presses for two kinds of owner. Kind 0 treats the owner as a PIN pad adapter and
 * clears the whole PIN. Any other kind treats the owner as a chat message view, copies its first
 * URL (or its text when it has none) to the clipboard, and shows a short toast.
 */
package keypad

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.Toast
import com.calvavex.clients.module.lock.view.LockScreenPinView
import com.calvavex.shared.R
import com.calvavex.shared.ui.session.ui.messaging.ChatMessageItemView

internal class KeypadLongClickListener(
  private val owner: Any,
  private val kind: Int
) : View.OnLongClickListener {

  override fun onLongClick(view: View): Boolean {
    when (kind) {
      0 -> {
        // Long press on the delete key clears the whole PIN
        ((owner as PinPadAdapter).onDeleteClickListener.target as LockScreenPinView).clearPin()
        return true
      }
      else -> {
        val message = owner as ChatMessageItemView
        val clipboard = message.context.getSystemService(ClipboardManager::class.java)

        val urls = message.getUrls()
        val clip = ClipData.newPlainText(
          "Telehealth",
          if (urls.isEmpty()) message.getText()
          else urls.first().getURL()
        )

        // If no clipboard service is returned, the copy is skipped, but the toast still shows.
        clipboard?.setPrimaryClip(clip)

        val text = message.resources.getString(R.string.copied)
        Toast.makeText(message.context, text, Toast.LENGTH_SHORT).show()
        return true
      }
    }
  }
}
