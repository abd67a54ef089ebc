/*
 * Routes one shared single-argument callback to a behavior picked by kind, casting first, second
 * and third to the types that behavior needs. Kind 0 turns a tap on the login footer into a
 * character index and checks it against each legal link through LoginFooter.onLinkClick. Kind 1
 * computes a value once, keeps it in a shared Ref and reuses it. Kind 2 handles the copy and
 * resend items of a message bottom sheet, and any other kind passes a focus change on to state and
 * a callback.
 */
package app.messenger.ui

import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.lifecycle.viewModelScope
import app.bottomsheet.text.BottomSheetTextItem
import app.data.local.RealmTransaction
import app.login.LoginAction
import app.notifications.AppHelper
import com.calvavex.clients.R
import com.calvavex.clients.module.messenger.conversation.view.ConversationActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Single-argument callback shared by several call sites; [kind] selects the behavior
 * and [first], [second] and [third] hold the values that behavior works on.
 */
public class ConversationActionHandler(
  public val first: Any?,
  public val second: Any?,
  public val third: Any?,
  public val kind: Int,
) : (Any?) -> Any? {

  @Suppress("UNCHECKED_CAST")
  public override fun invoke(arg: Any?): Any? {
    // Every branch returns Unit except kind 1, which returns the result of registry.c; a value of
    // the wrong type in first, second, third or arg makes its cast throw.
    return when (kind) {
      0 -> {
        // Tap on the login footer: find the character under the tap and open the matching link.
        val tapOffset = arg as Offset
        val layoutResult = (first as MutableState<TextLayoutResult?>).value
        // The state stays null until the text has been laid out once, so a tap that comes before
        // that is ignored rather than mapped to a wrong character.
        if (layoutResult != null) {
          val position = layoutResult.getOffsetForPosition(tapOffset)
          val actionListener = third as AppHelper
          val text = second as AnnotatedString
          // Both links are checked against the same character index, but only the link whose
          // annotation covers that index runs its LoginAction.
          LoginFooter.onLinkClick(text, LegalLink.PRIVACY, position, LoginAction(actionListener, 2))
          LoginFooter.onLinkClick(text, LegalLink.TERMS, position, LoginAction(actionListener, 3))
        }
        Unit
      }
      1 -> {
        // Resolves the scope registry once, then returns the scoped singleton instance.
        val registryRef = first as Ref.ObjectRef<Uk.m_2?>
        val binding = second as Uk.s_2<Any, Any>
        val di = third as Uk.x_2<Any>
        // The Ref is shared across invocations, so the first call stores the value and later calls
        // reuse it instead of calling binding.a.a again.
        var registry = registryRef.element
        if (registry == null) {
          registry = binding.a.a(di.context)
          registryRef.element = registry
        }
        registry.c(binding.g, G8.a_2(4, binding, di)) as Any
      }
      2 -> {
        val item = arg as BottomSheetTextItem
        val activity = first as ConversationActivity
        val content = second as String
        val itemId = item.id
        // Item ids other than copy and resend do nothing.
        if (itemId == R.id.copy) {
          val data = ClipData.newPlainText("Copied Text", content)
          val clipboard = activity.getSystemService("clipboard") as ClipboardManager
          clipboard.setPrimaryClip(data)
        } else if (itemId == R.id.resend) {
          // Remove the stored message, then send its content again.
          val model = activity.viewModel
          val messageId = third as String
          val localSource = model.messageRepository.localSource
          // The blocking write ends before reloadMessages runs, so the reload no longer sees the
          // removed message; the content is sent again afterwards on the IO dispatcher.
          localSource.realmProvider.getRealm().writeBlocking(RealmTransaction(messageId, 10))
          model.reloadMessages()
          model.viewModelScope.launch(model.dispatchers.io()) {
            model.sendMessage(content)
          }
        }
        Unit
      }
      else -> {
        val focusState = arg as FocusState
        (first as MutableState<Boolean>).value = focusState.isFocused
        // The first state always takes isFocused, but the callback gets hasFocus only while the
        // second state is false.
        if (!(second as MutableState<Boolean>).value) {
          (third as (Boolean) -> Unit).invoke(focusState.hasFocus)
        }
        Unit
      }
    }
  }
}
