package app.messenger.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import app.notifications.AppHelper

/** Routes taps on the login footer text to the link under the tap. */
public suspend fun PointerInputScope.detectLoginFooterTaps(
  layoutResult: MutableState<TextLayoutResult?>,
  text: AnnotatedString,
  actionListener: AppHelper,
) {
  // Kind 0 selects the tap branch, which casts its arguments in this order: layout state, text,
  // listener.
  val onTap = ConversationActionHandler(layoutResult, text, actionListener, 0)
  detectTapGestures(onTap = { onTap(it) })
}
