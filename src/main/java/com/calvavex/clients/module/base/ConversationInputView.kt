/*
 * Provides a message entry field with a send button. Styled attributes set the initial text, hint
 * and both backgrounds. Every text change recomputes the send button's state. The button's
 * isSelected flag has inverted meaning: selected means there is nothing to send, and clicks are
 * ignored while it is set. A valid click passes the trimmed text to the registered listener and
 * clears the field; the text watcher then marks the button idle again.
 */
package com.calvavex.clients.module.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.widget.doOnTextChanged
import com.calvavex.clients.R
import com.calvavex.clients.databinding.ViewConversationInputBinding

class ConversationInputView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

  private val binding = ViewConversationInputBinding.inflate(LayoutInflater.from(context), this, true)

  /**
   * The getter trims, so input made only of whitespace counts as empty both for the send state and
   * for what gets sent.
   */
  private var text: String?
    get() = binding.editText.text.toString().trim()
    set(value) = binding.editText.setText(value)

  private var hint: String?
    get() = binding.editText.hint.toString()
    set(value) = binding.editText.setHint(value)

  private fun setInputBackground(@DrawableRes background: Int) = binding.backgroundView.setBackgroundResource(background)

  private fun setSendButtonBackground(@DrawableRes background: Int) = binding.sendButton.setBackgroundResource(background)

  fun setInputEnabled(inputEnabled: Boolean) {
    // While the button is disabled, updateSendButtonState leaves its selected state as it is.
    binding.sendButton.isEnabled = inputEnabled
    binding.editText.isEnabled = inputEnabled
  }

  private fun setSendButtonActive(inputActive: Boolean) {
    // The inverted flag lets the selector drawable show the idle look when there is no text.
    binding.sendButton.isSelected = !inputActive
  }

  init {
    attrs?.let {
      // The typed array is read completely and then recycled below, before anything else uses the
      // attributes.
      val array = context.theme.obtainStyledAttributes(it, R.styleable.MessagesInputViewStyle, 0, 0)
      text = array.getString(R.styleable.MessagesInputViewStyle_text)
      hint = array.getString(R.styleable.MessagesInputViewStyle_android_hint)
        ?: context.getString(R.string.message_input_hint)
      setSendButtonBackground(
        array.getResourceId(
          R.styleable.MessagesInputViewStyle_sendButtonBackground,
          R.drawable.message_send_button_bg_selector
        )
      )
      setInputBackground(
        array.getResourceId(
          R.styleable.MessagesInputViewStyle_inputBackground,
          R.drawable.message_input_bg
        )
      )
      array.recycle()
    }
    binding.sendButton.setOnClickListener { _ ->
      if (!binding.sendButton.isSelected) {
        onSendButtonClickListener?.invoke(text ?: "")
        // Clearing the field fires doOnTextChanged, which sets the button back to idle.
        text = null
      }
    }
    binding.editText.doOnTextChanged { _, _, _, _ -> updateSendButtonState() }
    // Runs once after setup so the button matches the initial text before any typing happens.
    updateSendButtonState()
  }

  private fun updateSendButtonState() {
    if (binding.sendButton.isEnabled) {
      setSendButtonActive(!text.isNullOrEmpty())
    }
  }

  /**
   * This initializer runs after the init block. That is harmless because the click lambda reads
   * the listener only when a click happens.
   */
  private var onSendButtonClickListener: ((String) -> Unit)? = null

  fun setOnSendButtonClickListener(onSendButtonClickAction: (String) -> Unit) {
    onSendButtonClickListener = onSendButtonClickAction
  }
}
